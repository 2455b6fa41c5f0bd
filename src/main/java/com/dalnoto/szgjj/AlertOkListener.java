/*
 * Button handler for the alert built in BaseActivity.showAlert; it does nothing itself, since the
 * dialog closes when its button is pressed.
 */
package com.dalnoto.szgjj;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class AlertOkListener implements OnClickListener {
    final BaseActivity owner;

    AlertOkListener(BaseActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int arg1)
    {
    }

}
