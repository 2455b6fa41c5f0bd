/*
 * Forwards a tap on the action-bar back arrow to the activity's onBackPressed, like the back key.
 */
package com.dalnoto.szgjj;

import android.view.View;
import android.view.View.OnClickListener;

class NewsBackListener implements OnClickListener {
    final NewsActivity owner;

    NewsBackListener(NewsActivity owner)
    {
    	this.owner = owner;
    }

    @Override
    public void onClick(View arg0)
    {
    	owner.onBackPressed();
    }

}
