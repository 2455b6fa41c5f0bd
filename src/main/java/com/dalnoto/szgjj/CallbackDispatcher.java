/*
 * Holds one finished request's outcome. When deliver runs, it hands the success flag, body bytes
 * and message to the callback; with a null callback, delivery does nothing.
 */
package com.dalnoto.szgjj;

class CallbackDispatcher implements Deliverable {
	private final ResponseCallback callback;
	private final byte[] data;
	private final boolean success;
	private final String message;
	final NetworkManager owner;
	
	CallbackDispatcher(NetworkManager owner, ResponseCallback callback, boolean success, byte[] data, String message) {
		this.owner = owner;
		this.callback = callback;
		this.success = success;
		this.data = data;
		this.message = message;
	}
	
	@Override
	public void deliver() {
		if (this.callback!=null)
			this.callback.onResult(this.success, this.data, this.message);
	}

}
