/*
 * Sets up a single-loan calculator used for both housing fund and commercial loans, chosen by the
 * is_bank_mortgage extra, and keeps one disabled rate field in step with two spinners. updateRate
 * picks a table by loan kind and interest-type position, takes the entry for the chosen years and
 * writes it with three decimals. The repayment-type radio group, both spinners and the calculate
 * button report to listener objects constructed with this activity, which can reach its
 * package-visible fields. The spinners' starting positions are set only after the rate field and
 * both spinners are assigned.
 */
package com.dalnoto.szgjj;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import java.util.Locale;

public class CalculatorMortgageActivity extends BaseActivity {
	int repayTypeIndex;
	Spinner yearsSpinner;
	Spinner typeSpinner;
	EditText rateEdit;
	/**
	 * false selects the fund tables, true the bank tables; set once in onCreate.
	 */
	boolean isBankMortgage;
	
	// rate tables: one entry per year for the first five years, the last entry for every later year
	static final double[] gjjRatesSet1 = {2.75,2.75,2.75,2.75,2.75,3.25};
	static final double[] bankRatesSet1 = {4.35, 4.75, 4.75, 4.75, 4.75, 4.9};
	
	/**
	 * Set0, Set1 and Set2 match interest-type position 0, 1 and any other position; the fund
	 * tables for 0 and 1 are equal.
	 */
	static final double[] gjjRatesSet0 = {2.75,2.75,2.75,2.75,2.75,3.25};
	static final double[] bankRatesSet0 = {3.045, 3.325, 3.325, 3.325, 3.325, 3.43};
	
	static final double[] gjjRatesSet2 = {3.025,3.025,3.025,3.025,3.025,3.575};
	static final double[] bankRatesSet2 = {4.785, 5.225, 5.225, 5.225, 5.225, 5.39};
	
	/*
	 * Fills the rate field from the selected interest type and years.
	 */
	void updateRate(){
		int interestType = typeSpinner.getSelectedItemPosition();
		// Spinner position 0 means one year; the starting position 19 means 20 years.
		int year = yearsSpinner.getSelectedItemPosition()+1;
		double rate;
		double[] ratesSet;
		if (isBankMortgage){
			if (interestType==0){
				ratesSet = bankRatesSet0;  
			}else if (interestType == 1){
				ratesSet = bankRatesSet1; 
			} else{
				ratesSet = bankRatesSet2;  
			}
		} else {
			if (interestType==0){ 
				ratesSet = gjjRatesSet0; 
			}else if (interestType == 1){ 
				ratesSet = gjjRatesSet1; 
			} else{ 
				ratesSet = gjjRatesSet2; 
			}
		}
		// Years 1 to 5 use entries 0 to 4, longer terms entry 5. Example: bank, type 1, 3 years
		// gives 4.75; 20 years gives 4.9.
		if (year <= 5){
			rate = ratesSet[year-1];
		} else {
			rate = ratesSet[5];
		}
		// Locale.US gives a dot separator, so 4.9 shows as 4.900, and the disabled field holds the
		// table rate.
		rateEdit.setText(String.format(Locale.US,"%.3f", rate));
		rateEdit.setEnabled(false);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calculator_mortgage);
		String title="公积金贷款";
		// Without the is_bank_mortgage extra the screen works as a housing fund loan with the fund
		// title.
		isBankMortgage = false; // unless specified by extra info in Bundle
		Bundle extra = this.getIntent().getExtras();
		if (extra != null) {
			if (extra.containsKey("is_bank_mortgage")) {
				isBankMortgage = extra.getBoolean("is_bank_mortgage");
				title = "商业贷款";
			}
		}

      // navigation bar
      setActionBarTitle(title);
    
      // navigation left (back) button
      setBackListener(new MortgageBackClickListener(this));
      
      // repayment types
		RadioGroup rgRepayTypeGroup = (RadioGroup) findViewById(R.id.rg_repay_type);
		rgRepayTypeGroup.setOnCheckedChangeListener(new MortgageRateTypeListener(this));
		// Clicked after its listener is attached, so the first repayment option is checked and
		// reported.
		rgRepayTypeGroup.findViewById(R.id.rb_repay_type_eb).performClick();
		
		rateEdit = (EditText)findViewById(R.id.interest_rate_edittext);
		      
		yearsSpinner = (Spinner) findViewById(R.id.mortgage_years_spinner);
		ArrayAdapter<CharSequence> yearAdapter = ArrayAdapter.createFromResource(this,
		        R.array.mortgage_years, android.R.layout.simple_spinner_item);
		yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		yearsSpinner.setAdapter(yearAdapter);
		// Year changes go to a listener holding this activity.
		yearsSpinner.setOnItemSelectedListener(new MortgageSpinnerListener(this));
		
		typeSpinner = (Spinner) findViewById(R.id.interest_type_spinner);
		ArrayAdapter<CharSequence> typeAdapter = ArrayAdapter.createFromResource(this,
		        R.array.interest_types, android.R.layout.simple_spinner_item);
		typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner.setAdapter(typeAdapter);
		typeSpinner.setOnItemSelectedListener(new MortgagePeriodSelectListener(this));
		
		// Set after rateEdit and both spinners are assigned, as updateRate reads all three;
		// position 19 is the 20th mortgage_years entry.
		yearsSpinner.setSelection(19);
		typeSpinner.setSelection(0);
      
      // button
		Button btnCalculate = (Button) findViewById(R.id.calculate_button);
		// The calculate listener receives this activity to read its inputs.
		btnCalculate.setOnClickListener(new MortgageCalculateClickListener(this));
		
	}
}
