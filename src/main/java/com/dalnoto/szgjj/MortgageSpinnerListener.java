/*
 * Reacts to a new selection in the mortgage calculator's type spinner by asking the activity to
 * update its rate.
 */
package com.dalnoto.szgjj;

import android.view.View;
import android.widget.AdapterView;

class MortgageSpinnerListener implements AdapterView.OnItemSelectedListener {
    final CalculatorMortgageActivity activity;

    MortgageSpinnerListener(CalculatorMortgageActivity activity) {
        this.activity = activity;
    }

    /**
     * Every position, 3 included, triggers updateRate here.
     */
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        activity.updateRate();
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
