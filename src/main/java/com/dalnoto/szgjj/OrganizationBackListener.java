/*
 * Closes the organization screen with finish when the action-bar back arrow is tapped, skipping
 * any onBackPressed handling.
 */
package com.dalnoto.szgjj;

import android.view.View;
import android.view.View.OnClickListener;

class OrganizationBackListener implements OnClickListener {
    final OrganizationActivity owner;

    OrganizationBackListener(OrganizationActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0)
    {
    	owner.finish();
    }
}
