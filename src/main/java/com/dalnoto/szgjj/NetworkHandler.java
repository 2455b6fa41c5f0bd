/*
 * Runs deliver() on a message's object when what equals 1 and the object is a Deliverable, then
 * passes the message to the base Handler.
 */
package com.dalnoto.szgjj;

import android.os.Handler;
import android.os.Message;

class NetworkHandler extends Handler {

	NetworkHandler(NetworkManager manager) {
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message message) {
		Object obj = message.obj;
		if (obj instanceof Deliverable && message.what == 1)
			((Deliverable) obj).deliver();
		super.handleMessage(message);
	}

	final NetworkManager manager;

}
