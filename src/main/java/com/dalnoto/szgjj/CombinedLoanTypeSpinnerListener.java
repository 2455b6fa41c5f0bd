/*
 * Reacts to a new selection in the combined calculator's loan type spinner by asking the activity
 * to refresh its rates; clearing the selection does nothing.
 */
package com.dalnoto.szgjj;

import android.view.View;
import android.widget.AdapterView;

class CombinedLoanTypeSpinnerListener implements AdapterView.OnItemSelectedListener {
    final CalculatorCombinedActivity activity;

    CombinedLoanTypeSpinnerListener(CalculatorCombinedActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        activity.refreshRates();
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
