/*
 * Keeps the mortgage calculator's repayTypeIndex in step with the radio group, which the calculate
 * listener reads to pick the repayment formula.
 */
package com.dalnoto.szgjj;

import android.widget.RadioGroup;

class MortgageRateTypeListener implements RadioGroup.OnCheckedChangeListener {
    final CalculatorMortgageActivity activity;

    MortgageRateTypeListener(CalculatorMortgageActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The rate_gs_radio button maps to 0; every other checked id maps to 1.
        if (checkedId == R.id.rate_gs_radio) {
            activity.repayTypeIndex = 0;
        } else {
            activity.repayTypeIndex = 1;
        }
    }
}
