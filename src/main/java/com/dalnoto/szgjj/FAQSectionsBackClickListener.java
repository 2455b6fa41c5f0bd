/*
 * Handles a click by calling the FAQ sections activity's onBackPressed, so the tap acts like the
 * system back key.
 */
package com.dalnoto.szgjj;

import android.view.View;

class FAQSectionsBackClickListener implements View.OnClickListener {
    final FAQSectionsActivity activity;

    FAQSectionsBackClickListener(FAQSectionsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onBackPressed();
    }
}
