/*
 * Reacts to a change of term in the combined calculator.
 */
package com.dalnoto.szgjj;

import android.view.View;
import android.widget.AdapterView;

class CombinedPeriodSelectListener implements AdapterView.OnItemSelectedListener {
    final CalculatorCombinedActivity activity;

    CombinedPeriodSelectListener(CalculatorCombinedActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // When the type spinner sits at position 3, both rate fields are enabled for typing and
        // keep their values; any other type makes the activity refresh its rates.
        if (activity.typeSpinner.getSelectedItemPosition() == 3) {
            activity.gjjRateEdit.setEnabled(true);
            activity.bankRateEdit.setEnabled(true);
        } else {
            activity.refreshRates();
        }
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
