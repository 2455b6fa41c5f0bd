/*
 * Base for the app's screens, providing a custom action bar with a title and an optional back
 * arrow, one modal progress spinner, and a non-cancelable alert. setActionBarTitle installs the
 * custom view that setBackListener looks up, so it must run first. A static field points at the
 * last created instance.
 */
package com.dalnoto.szgjj;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BaseActivity extends Activity {
	/**
	 * Set through super.onCreate in every subclass, so it names the last created screen, not
	 * necessarily the visible one.
	 */
	public static BaseActivity instance = null;
	/**
	 * Null whenever no spinner shows; dismissProgress resets it, so extra calls do nothing.
	 */
	private ProgressDialog progressDialog = null;

	public final void dismissProgress()
	{
		if (progressDialog != null)
		{
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public void setBackListener(View.OnClickListener listener)
	{
		ImageView img = (ImageView) getActionBar().getCustomView().findViewById(R.id.navigation_left_imageview);
		img.setVisibility(View.VISIBLE);
		img.setOnClickListener(listener);
	}

	public void setActionBarTitle(String title)
	{
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setCustomView(R.layout.actionbar_navigation);
		TextView titleView = (TextView) getActionBar().getCustomView().findViewById(R.id.navigation_titleview);
		titleView.setText(title);
		ImageView img = (ImageView) getActionBar().getCustomView().findViewById(R.id.navigation_left_imageview);
		// INVISIBLE rather than GONE keeps the arrow's space, so revealing it later does not move
		// other views.
		img.setVisibility(View.INVISIBLE);
	}

	public final void showProgress(String message)
	{
		progressDialog = new ProgressDialog(
			new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault));
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(message);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();
	}

	public void showAlert(String message)
	{
		AlertOkListener okListener = new AlertOkListener(this);
		AlertDialog dialog = new AlertDialog.Builder(
			new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault)).create();
		dialog.setMessage(message);
		dialog.setButton(getString(R.string.Ok), okListener);
		dialog.setCancelable(false);
	    dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		instance = this;
	}
}
