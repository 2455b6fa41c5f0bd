/*
 * Sends a tap on the action-bar back arrow to the activity's onBackPressed, as the back key would.
 */
package com.dalnoto.szgjj;

import android.view.View;
import android.view.View.OnClickListener;

class GuidelinesBackListener implements OnClickListener {
    final GuidelinesActivity owner;

    GuidelinesBackListener(GuidelinesActivity owner)
    {
    	this.owner = owner;
    }

    @Override
    public void onClick(View arg0)
    {
    	owner.onBackPressed();
    }

}
