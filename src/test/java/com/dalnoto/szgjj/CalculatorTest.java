/*
 * Tests the loan calculators on grid cells 3 (公积金), 4 (商业) and 5 (组合). The rate must come from a
 * table chosen by interest type and years, and a typed rate must be used at the last interest
 * type. Equal-principal and equal-installment results are checked on known amounts. Alerts are
 * checked for an empty amount, the 90万 cap and a zero rate.
 */
package com.dalnoto.szgjj;

import static com.dalnoto.szgjj.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

	/**
	 * Sets the text directly, so no key events are involved and nothing is computed until
	 * calculate.
	 */
	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/**
	 * Idles so selection callbacks queued on the main looper run before the rate field is read.
	 */
	static void select(Activity screen, int spinnerId, int position) {
		((Spinner) screen.findViewById(spinnerId)).setSelection(position);
		idle();
	}

	static void calculate(Activity screen) {
		screen.findViewById(R.id.calculate_button).performClick();
		idle();
	}

	/**
	 * Reads the newest alert dialog, so each check sees the alert raised by the latest calculate.
	 */
	static String alert() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void housingFundLoanShowsBothRepaymentTypes() {
		Activity screen = openTool(3);
		assertEquals("公积金贷款", title(screen));
		// The default interest type fills 3.250 and locks the field, so the rate cannot be typed
		// here.
		assertEquals("3.250", text(screen, R.id.interest_rate_edittext));
		assertFalse(screen.findViewById(R.id.interest_rate_edittext).isEnabled());
		type(screen, R.id.loan_total_edittext, "50");
		calculate(screen);
		assertEquals("50万元", text(screen, R.id.result_loan_total_textview));
		assertEquals("3.250％", text(screen, R.id.result_interest_rate_textview));
		assertEquals("240月", text(screen, R.id.result_mortgage_years_textview));
		assertEquals("首月还款额", text(screen, R.id.result_mortgage_amount_label));
		// The defaults are 240 months at 3.25%. Equal principal makes the first month 500000/240 =
		// 2083.33 of principal plus 500000 × 0.0325/12 = 1354.17 of interest, 3437.50 in all.
		assertEquals("3437.50元", text(screen, R.id.result_mortgage_amount_textview));
		screen.findViewById(R.id.rate_gs_radio).performClick();
		calculate(screen);
		assertEquals("每月还款额", text(screen, R.id.result_mortgage_amount_label));
		// rate_gs_radio switches to one equal monthly installment for the same 50万, so the label
		// changes and the amount is 2835.98.
		assertEquals("2835.98元", text(screen, R.id.result_mortgage_amount_textview));
	}

	@Test
	public void bankLoanHasItsOwnRatesAndNoCap() {
		Activity screen = openTool(4);
		assertEquals("商业贷款", title(screen));
		assertEquals("3.430", text(screen, R.id.interest_rate_edittext));
		screen.findViewById(R.id.rate_gs_radio).performClick();
		type(screen, R.id.loan_total_edittext, "100");
		calculate(screen);
		// 100万 passes here because the 90万 cap applies only to 公积金 loans.
		assertEquals("5763.69元", text(screen, R.id.result_mortgage_amount_textview));
	}

	@Test
	public void rateComesFromTheTableByTypeAndYears() {
		Activity screen = openTool(4);
		select(screen, R.id.interest_type_spinner, 1);
		// At interest type 1 the rate depends on years: 4.350 for one year, 4.750 for two to five,
		// and 4.900 from six on. Position 29, thirty years, still gives 4.900, and type 2 switches
		// to 5.390.
		String[] expected = {"4.350", "4.750", "4.750", "4.750", "4.750", "4.900"};
		for (int position = 0; position < expected.length; position++) {
			select(screen, R.id.mortgage_years_spinner, position);
			assertEquals("years " + (position + 1), expected[position], text(screen, R.id.interest_rate_edittext));
		}
		select(screen, R.id.mortgage_years_spinner, 29);
		assertEquals("4.900", text(screen, R.id.interest_rate_edittext));
		select(screen, R.id.interest_type_spinner, 2);
		assertEquals("5.390", text(screen, R.id.interest_rate_edittext));
	}

	@Test
	public void typedRateIsUsedAtTheLastInterestType() {
		Activity screen = openTool(3);
		// Interest type 3 is the last one and unlocks the rate field, so the typed 4.1 is used and
		// shown as 4.100％.
		select(screen, R.id.interest_type_spinner, 3);
		assertTrue(screen.findViewById(R.id.interest_rate_edittext).isEnabled());
		type(screen, R.id.interest_rate_edittext, "4.1");
		type(screen, R.id.loan_total_edittext, "50");
		screen.findViewById(R.id.rate_gs_radio).performClick();
		calculate(screen);
		assertEquals("4.100％", text(screen, R.id.result_interest_rate_textview));
		assertEquals("3056.31元", text(screen, R.id.result_mortgage_amount_textview));
	}

	@Test
	public void singleLoanAlerts() {
		Activity screen = openTool(3);
		calculate(screen);
		// Each calculate stops at the first failing check. First the amount is empty, then 91 is
		// over the 90万 cap, then an allowed 90 meets a typed zero rate.
		assertEquals("贷款总额不能为零或空", alert());
		type(screen, R.id.loan_total_edittext, "91");
		calculate(screen);
		assertEquals("公积金贷款总额不能超过90万元", alert());
		select(screen, R.id.interest_type_spinner, 3);
		type(screen, R.id.interest_rate_edittext, "0");
		type(screen, R.id.loan_total_edittext, "90");
		calculate(screen);
		assertEquals("利率不能为零或空", alert());
		// When an alert shows, no payment is written to the results.
		assertEquals("", text(screen, R.id.result_mortgage_amount_textview));
	}

	@Test
	public void combinedLoanShowsBothRepayments() {
		Activity screen = openTool(5);
		assertEquals("组合贷款", title(screen));
		assertEquals("3.250", text(screen, R.id.interest_gjj_rate_edittext));
		assertEquals("3.430", text(screen, R.id.interest_bank_rate_edittext));
		type(screen, R.id.loan_gjj_total_edittext, "50");
		type(screen, R.id.loan_bank_total_edittext, "30");
		calculate(screen);
		assertEquals("80万元", text(screen, R.id.result_loan_total_textview));
		assertEquals("240月", text(screen, R.id.result_mortgage_years_textview));
		assertEquals("公积金首月还款额", text(screen, R.id.result_mortgage_gjj_amount_label));
		// Each part is computed on its own over 240 months. The bank part's first month is
		// 300000/240 = 1250 of principal plus 300000 × 0.0343/12 = 857.50 of interest, 2107.50.
		assertEquals("3437.50元", text(screen, R.id.result_mortgage_gjj_amount_textview));
		assertEquals("2107.50元", text(screen, R.id.result_mortgage_bank_amount_textview));
		screen.findViewById(R.id.rate_gs_radio).performClick();
		calculate(screen);
		assertEquals("商业每月还款额", text(screen, R.id.result_mortgage_bank_amount_label));
		assertEquals("2835.98元", text(screen, R.id.result_mortgage_gjj_amount_textview));
		assertEquals("1729.11元", text(screen, R.id.result_mortgage_bank_amount_textview));
		// An emptied 公积金 amount counts as zero instead of raising an alert. The total drops to
		// 30万, its payment reads 0.00元, and the bank payment is unchanged.
		type(screen, R.id.loan_gjj_total_edittext, "");
		calculate(screen);
		assertEquals("30万元", text(screen, R.id.result_loan_total_textview));
		assertEquals("0.00元", text(screen, R.id.result_mortgage_gjj_amount_textview));
		assertEquals("1729.11元", text(screen, R.id.result_mortgage_bank_amount_textview));
	}

	@Test
	public void combinedLoanAlertsAndTypedRates() {
		Activity screen = openTool(5);
		type(screen, R.id.loan_gjj_total_edittext, "91");
		type(screen, R.id.loan_bank_total_edittext, "30");
		calculate(screen);
		assertEquals("公积金贷款总额不能超过90万元", alert());
		select(screen, R.id.interest_type_spinner, 3);
		assertTrue(screen.findViewById(R.id.interest_gjj_rate_edittext).isEnabled());
		assertTrue(screen.findViewById(R.id.interest_bank_rate_edittext).isEnabled());
		type(screen, R.id.loan_gjj_total_edittext, "50");
		// In the combined form, a zero in the bank rate alone is enough to raise the rate alert.
		type(screen, R.id.interest_bank_rate_edittext, "0");
		calculate(screen);
		assertEquals("利率不能为零或空", alert());
	}
}
