/*
 * Handles a click by calling the combined calculator activity's onBackPressed, so the tap acts
 * like the system back key.
 */
package com.dalnoto.szgjj;

import android.view.View;

class CombinedBackClickListener implements View.OnClickListener {
    final CalculatorCombinedActivity activity;

    CombinedBackClickListener(CalculatorCombinedActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onBackPressed();
    }
}
