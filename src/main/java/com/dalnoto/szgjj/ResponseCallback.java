/*
 * Receives one request's outcome; on success the bytes are set, on failure the error text.
 */
package com.dalnoto.szgjj;

public interface ResponseCallback {
	/** 一次完整的请求响应完成后被调用 */
	void onResult(boolean success, byte[] bytesToConsume, String errorMsg);
}
