/*
 * Reacts to a change of term in the mortgage calculator.
 */
package com.dalnoto.szgjj;

import android.view.View;
import android.widget.AdapterView;

class MortgagePeriodSelectListener implements AdapterView.OnItemSelectedListener {
    final CalculatorMortgageActivity activity;

    MortgagePeriodSelectListener(CalculatorMortgageActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // When the type spinner sits at position 3, the rate field is enabled for typing and keeps
        // its value; any other type has the activity update its rate for the new term.
        if (activity.typeSpinner.getSelectedItemPosition() == 3) {
            activity.rateEdit.setEnabled(true);
        } else {
            activity.updateRate();
        }
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
