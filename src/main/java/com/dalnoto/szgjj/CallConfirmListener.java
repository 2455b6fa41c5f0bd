/*
 * Places the hotline call once the user confirms, starting an ACTION_CALL intent for tel:12329
 * from the fragment.
 */
package com.dalnoto.szgjj;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

class CallConfirmListener implements DialogInterface.OnClickListener {

	final AboutCallListener owner;
	
	CallConfirmListener(AboutCallListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 启动拨号Intent
		Intent intent = new Intent(Intent.ACTION_CALL);
		intent.setData(Uri.parse("tel:" + "12329")); // set电话号码
		try {
			owner.owner.startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(owner.owner.getActivity(), "你的手机不能拨打电话", Toast.LENGTH_SHORT).show();
		}
	}

}
