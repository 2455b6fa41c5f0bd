/*
 * Runs one NetworkTask's execute on its own thread, keeping the request off the caller's thread.
 */
package com.dalnoto.szgjj;

class TaskThread extends Thread {
	private final NetworkTask task;
	
	final NetworkManager owner;
	
	TaskThread(NetworkManager owner, NetworkTask task) {
		this.owner = owner;
		this.task = task;
	}
	
	@Override
	public void run() {				
		this.task.execute();
	}
}
