/*
 * On a click, reads the housing-fund and bank loan amounts, both rates and the term from the
 * combined calculator activity's views, checks them, computes one payment per loan with
 * LoanCalculator and writes the results into the result views. The repayment method comes from the
 * activity's repayTypeIndex, which the radio listener sets, and the term from its years spinner. A
 * failed check goes through the activity's showAlert and returns before any result view is
 * touched.
 */
package com.dalnoto.szgjj;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Locale;

class CombinedCalculateClickListener implements View.OnClickListener {
    final CalculatorCombinedActivity activity;

    CombinedCalculateClickListener(CalculatorCombinedActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        int gjjTotal = 0;
        int bankTotal;
        EditText gjjEdit = (EditText) activity.findViewById(R.id.loan_gjj_total_edittext);
        EditText bankTotalEdit = (EditText) activity.findViewById(R.id.loan_bank_total_edittext);
        // An amount that fails to parse counts as 0.
        try {
            gjjTotal = Integer.parseInt(gjjEdit.getText().toString());
        } catch (Exception e) {
        }
        try {
            bankTotal = Integer.parseInt(bankTotalEdit.getText().toString());
        } catch (Exception e) {
            bankTotal = 0;
        }
        // Only the housing-fund amount has an upper bound, and 90 here means 900,000 yuan given
        // the 10,000-yuan unit; neither amount is checked for zero.
        if (gjjTotal > 90) {
            activity.showAlert("公积金贷款总额不能超过90万元");
            return;
        }
        // Spinner positions are zero-based, so position 0 gives a 1-year term and position 29
        // gives 30 years, shown below as 360 months.
        int years = activity.yearsSpinner.getSelectedItemPosition() + 1;
        EditText gjjRateEdit = (EditText) activity.findViewById(R.id.interest_gjj_rate_edittext);
        EditText bankRateEdit = (EditText) activity.findViewById(R.id.interest_bank_rate_edittext);
        double gjjRate = 0.0;
        double bankRate = 0.0;
        // Both rates share one try block: if the first parse fails the second is skipped and
        // bankRate stays 0, so either failure ends at the check below.
        try {
            gjjRate = Double.parseDouble(gjjRateEdit.getText().toString());
            bankRate = Double.parseDouble(bankRateEdit.getText().toString());
        } catch (Exception e2) {
        }
        // Rates are entered as percentages; anything at or below 0.01, including the 0 left by a
        // failed parse, is rejected.
        if (gjjRate <= 0.01d || bankRate <= 0.01d) {
            activity.showAlert("利率不能为零或空");
            return;
        }
        double gjjRepay;
        double bankRepay;
        // Totals are entered in units of 10,000 yuan
        if (activity.repayTypeIndex == 0) {
            // Dividing by 100 turns a percent into a fraction, so 3.25 becomes 0.0325, and a
            // gjjTotal of 50 is passed as 500,000.
            gjjRepay = LoanCalculator.computeEqualInstallment(gjjTotal * 10000, gjjRate / 100.0d, years);
            bankRepay = LoanCalculator.computeEqualInstallment(bankTotal * 10000, bankRate / 100.0d, years);
        } else {
            double[] gjjRes = LoanCalculator.computeEqualPrincipalPayments(gjjTotal * 10000, gjjRate / 100.0d, years);
            double[] bankRes = LoanCalculator.computeEqualPrincipalPayments(bankTotal * 10000, bankRate / 100.0d, years);
            // Only the first element of each result array is shown, and the labels set below
            // change to say it is the first month's amount rather than a fixed monthly one.
            gjjRepay = gjjRes[0];
            bankRepay = bankRes[0];
        }
        TextView loantotal = (TextView) activity.findViewById(R.id.result_loan_total_textview);
        TextView gjjRateView = (TextView) activity.findViewById(R.id.result_interest_gjj_rate_textview);
        TextView bankRateView = (TextView) activity.findViewById(R.id.result_interest_bank_rate_textview);
        TextView term = (TextView) activity.findViewById(R.id.result_mortgage_years_textview);
        TextView gjjRepayView = (TextView) activity.findViewById(R.id.result_mortgage_gjj_amount_textview);
        TextView bankRepayView = (TextView) activity.findViewById(R.id.result_mortgage_bank_amount_textview);
        TextView monthLabel = (TextView) activity.findViewById(R.id.result_mortgage_gjj_amount_label);
        TextView monthLabelBank = (TextView) activity.findViewById(R.id.result_mortgage_bank_amount_label);
        // The total is shown as the sum of both amounts in the same 10,000-yuan unit they were
        // entered in; Locale.US keeps the decimal separator a dot.
        loantotal.setText(String.format(Locale.US, "%d万元", gjjTotal + bankTotal));
        gjjRateView.setText(String.format(Locale.US, "%.3f％", gjjRate));
        bankRateView.setText(String.format(Locale.US, "%.3f％", bankRate));
        term.setText(String.format(Locale.US, "%d月", years * 12));
        if (activity.repayTypeIndex == 0) {
            monthLabel.setText("公积金每月还款额");
            monthLabelBank.setText("商业每月还款额");
        } else {
            monthLabel.setText("公积金首月还款额");
            monthLabelBank.setText("商业首月还款额");
        }
        gjjRepayView.setText(String.format(Locale.US, "%.2f元", gjjRepay));
        bankRepayView.setText(String.format(Locale.US, "%.2f元", bankRepay));
    }
}
