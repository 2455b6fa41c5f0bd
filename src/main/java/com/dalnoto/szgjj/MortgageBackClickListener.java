/*
 * Handles a click by calling the mortgage calculator activity's onBackPressed, so the tap acts
 * like the system back key.
 */
package com.dalnoto.szgjj;

import android.view.View;

class MortgageBackClickListener implements View.OnClickListener {
    final CalculatorMortgageActivity activity;

    MortgageBackClickListener(CalculatorMortgageActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onBackPressed();
    }
}
