/*
 * Makes the action-bar back arrow act like the system back key by calling the activity's
 * onBackPressed.
 */
package com.dalnoto.szgjj;

import android.view.View;
import android.view.View.OnClickListener;

class GuidelineSectionsBackListener implements OnClickListener {
    final GuidelineSectionsActivity owner;

    GuidelineSectionsBackListener(GuidelineSectionsActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0)
    {
        owner.onBackPressed();
    }

}
