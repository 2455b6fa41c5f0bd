/*
 * Opens the bundled privacy page from the app's assets in WebViewActivity with a fixed title,
 * started through the fragment held by this listener.
 */
package com.dalnoto.szgjj;

import android.content.Intent;
import android.view.View;

class PrivacyLinkListener implements View.OnClickListener {

	PrivacyLinkListener(AboutFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {

		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), WebViewActivity.class);
		intent.putExtra("source", "file:///android_asset/privacy.html");
		intent.putExtra("title", "隐私声明");

		fragment.startActivity(intent);
	}

	final AboutFragment fragment;

}
