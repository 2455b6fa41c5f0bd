package com.dalnoto.szgjj;

// workers should implement this
public interface NetworkTask {
	/** 实际的请求逻辑应该在这个方法中实现 */
	public void execute();
}
