/*
 * ListActivity counterpart of BaseActivity's action-bar helpers. setActionBarTitle installs the
 * custom navigation bar with the back arrow hidden, and setBackListener, called after it, reveals
 * the arrow and wires its click.
 */
package com.dalnoto.szgjj;

import android.app.ActionBar;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BaseListActivity extends ListActivity {

	private ProgressDialog progressDialog = null;

    public void setBackListener(View.OnClickListener listener) {
        // getCustomView is null until setActionBarTitle has run, so calling this first fails.
        ImageView img = (ImageView)getActionBar().getCustomView().findViewById(R.id.navigation_left_imageview);
        img.setVisibility(View.VISIBLE);
        img.setOnClickListener(listener);
    }

    public void setActionBarTitle(String title) {
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(R.layout.actionbar_navigation);
        TextView titleView = (TextView)getActionBar().getCustomView().findViewById(R.id.navigation_titleview);
        titleView.setText(title);
        ImageView img = (ImageView)getActionBar().getCustomView().findViewById(R.id.navigation_left_imageview);
        img.setVisibility(View.INVISIBLE);
    }
    
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


}
