/*
 * Handler for the dialog's "否" button; it places no call, and the dialog closes on its own.
 */
package com.dalnoto.szgjj;

import android.content.DialogInterface;

class CallCancelListener implements DialogInterface.OnClickListener {
	final AboutCallListener owner;
	
	CallCancelListener(AboutCallListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 不拨打电话
	}

}
