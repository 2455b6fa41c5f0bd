/*
 * Handles a click by calling the FAQ activity's onBackPressed, so the tap acts like the system
 * back key.
 */
package com.dalnoto.szgjj;

import android.view.View;

class FAQBackClickListener implements View.OnClickListener {
    final FAQsActivity activity;

    FAQBackClickListener(FAQsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onBackPressed();
    }
}
