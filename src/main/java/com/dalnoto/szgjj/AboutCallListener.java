/*
 * Asks for confirmation before calling the 12329 hotline. A click builds a dialog whose "是" button
 * goes to CallConfirmListener and whose "否" button goes to CallCancelListener; both hold this
 * listener so they can reach the fragment.
 */
package com.dalnoto.szgjj;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.View.OnClickListener;

class AboutCallListener implements OnClickListener {
	final AboutFragment owner;

	AboutCallListener(AboutFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		DialogInterface.OnClickListener cancelListener = new CallCancelListener(this);
		DialogInterface.OnClickListener confirmListener = new CallConfirmListener(this);
		
		// The device-default theme wrapper styles the dialog independently of the activity's own
		// theme.
		AlertDialog.Builder dlg = new AlertDialog.Builder(
			new ContextThemeWrapper(owner.getActivity(), android.R.style.Theme_DeviceDefault));
		dlg.setTitle("提示");
		dlg.setMessage("要拨打服务热线12329吗？");
		dlg.setPositiveButton("是", confirmListener);
		dlg.setNegativeButton("否", cancelListener);
		dlg.create().show();
    }
}
