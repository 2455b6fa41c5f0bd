package com.dalnoto.szgjj;

// workers should implement this
public interface Deliverable {
	/**
	 * Called once a result is ready to hand to its consumer.
	 */
	public void deliver();
}
