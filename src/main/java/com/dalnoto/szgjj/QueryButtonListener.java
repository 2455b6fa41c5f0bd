/*
 * A click asks the query screen for a new captcha image through requestCaptcha.
 */
package com.dalnoto.szgjj;

import android.view.View;
import android.view.View.OnClickListener;

class QueryButtonListener implements OnClickListener {
    final QueryActivity owner;

    QueryButtonListener(QueryActivity owner)
    {
    	this.owner = owner;
    }

    @Override
    public void onClick(View arg0)
    {
    	owner.requestCaptcha();
    }

}
