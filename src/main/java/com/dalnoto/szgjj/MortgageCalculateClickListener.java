/*
 * On a click, reads the single loan amount, the rate and the term from the mortgage calculator
 * activity, checks them, computes the payment with LoanCalculator and fills the result views. The
 * amount is checked first for zero, then against the cap of 90, then the rate; each failure shows
 * an alert through the activity and leaves the results unchanged. The repayment formula follows
 * the activity's repayTypeIndex.
 */
package com.dalnoto.szgjj;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Locale;

class MortgageCalculateClickListener implements View.OnClickListener {
    final CalculatorMortgageActivity activity;

    MortgageCalculateClickListener(CalculatorMortgageActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        EditText gjjEdit = (EditText) activity.findViewById(R.id.loan_total_edittext);
        int gjjTotal = 0;
        try {
            gjjTotal = Integer.parseInt(gjjEdit.getText().toString());
        } catch (Exception e) {
        }
        // A blank or non-numeric amount stays 0 and is rejected here.
        if (gjjTotal == 0) {
            activity.showAlert("贷款总额不能为零或空");
        } else if (activity.isBankMortgage || gjjTotal <= 90) {
            // Zero-based spinner position plus one gives the years, so position 0 is a 12-month
            // term.
            int years = activity.yearsSpinner.getSelectedItemPosition() + 1;
            EditText rateEdit = (EditText) activity.findViewById(R.id.interest_rate_edittext);
            double rate = 0.0;
            try {
                rate = Double.parseDouble(rateEdit.getText().toString());
            } catch (Exception e2) {
            }
            // The rate is a percentage; anything at or below 0.01, including the 0 from a failed
            // parse, is rejected.
            if (rate <= 0.01d) {
                activity.showAlert("利率不能为零或空");
                return;
            }
            double repay;
            // Total is entered in units of 10,000 yuan
            if (activity.repayTypeIndex == 0) {
                repay = LoanCalculator.computeEqualInstallment(gjjTotal * 10000, rate / 100.0d, years);
            } else {
                // Only the first element of the returned array is shown, and the label below marks
                // it as the first month's amount.
                repay = LoanCalculator.computeEqualPrincipalPayments(gjjTotal * 10000, rate / 100.0d, years)[0];
            }
            TextView loantotal = (TextView) activity.findViewById(R.id.result_loan_total_textview);
            TextView interestrate = (TextView) activity.findViewById(R.id.result_interest_rate_textview);
            TextView term = (TextView) activity.findViewById(R.id.result_mortgage_years_textview);
            TextView repayView = (TextView) activity.findViewById(R.id.result_mortgage_amount_textview);
            TextView monthLabel = (TextView) activity.findViewById(R.id.result_mortgage_amount_label);
            loantotal.setText(String.format(Locale.US, "%d万元", gjjTotal));
            interestrate.setText(String.format(Locale.US, "%.3f％", rate));
            term.setText(String.format(Locale.US, "%d月", years * 12));
            if (activity.repayTypeIndex == 0) {
                monthLabel.setText("每月还款额");
            } else {
                monthLabel.setText("首月还款额");
            }
            repayView.setText(String.format(Locale.US, "%.2f元", repay));
        } else {
            activity.showAlert("公积金贷款总额不能超过90万元");
        }
    }
}
