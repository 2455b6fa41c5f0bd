/*
 * Sets up the combined loan calculator screen, which shows a housing fund rate and a bank rate
 * derived from two spinners. updateRate picks a table by loan kind and interest-type position,
 * takes the entry for the chosen years and writes it with three decimals into a disabled field;
 * refreshRates does this for both fields. Radio group, spinner and button events go to listener
 * objects constructed with this activity, which can reach its package-visible fields and methods.
 * onCreate assigns both rate fields and both spinners before setting the spinners' starting
 * positions.
 */
package com.dalnoto.szgjj;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import java.util.Locale;

public class CalculatorCombinedActivity extends BaseActivity {
	int repayTypeIndex;
	Spinner yearsSpinner;
	Spinner typeSpinner;
	EditText gjjRateEdit;
	EditText bankRateEdit;
	
	// rate tables: one entry per year for the first five years, the last entry for every later year
	static final double[] gjjRatesSet1 = {2.75,2.75,2.75,2.75,2.75,3.25};
	static final double[] bankRatesSet1 = {4.35, 4.75, 4.75, 4.75, 4.75, 4.9};
	
	/**
	 * Set0, Set1 and Set2 match interest-type position 0, 1 and any other position; the fund
	 * tables for 0 and 1 hold the same values.
	 */
	static final double[] gjjRatesSet0 = {2.75,2.75,2.75,2.75,2.75,3.25};
	static final double[] bankRatesSet0 = {3.045, 3.325, 3.325, 3.325, 3.325, 3.43};
	
	static final double[] gjjRatesSet2 = {3.025,3.025,3.025,3.025,3.025,3.575};
	static final double[] bankRatesSet2 = {4.785, 5.225, 5.225, 5.225, 5.225, 5.39};
	
	/*
	 * Fills the bank or the housing fund rate field from the selected interest type and years.
	 */
	void updateRate(boolean isBank){
		int interestType = typeSpinner.getSelectedItemPosition();
		// Position 0 is one year, so years are position plus one; the starting position 19 gives
		// 20 years.
		int year = yearsSpinner.getSelectedItemPosition()+1;
		double rate;
		double[] ratesSet;
		if (isBank){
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
		// Years 1 to 5 use entries 0 to 4 and any longer term uses entry 5. Example: type 0, 20
		// years gives bank 3.43 and fund 3.25.
		if (year <= 5){
			rate = ratesSet[year-1];
		} else {
			rate = ratesSet[5];
		}
		if (isBank){
			// Locale.US keeps a dot separator, so 3.43 shows as 3.430; disabling the field leaves
			// the table rate uneditable.
			bankRateEdit.setText(String.format(Locale.US,"%.3f", rate)); 
			bankRateEdit.setEnabled(false);
		} else {
			gjjRateEdit.setText(String.format(Locale.US,"%.3f", rate));
			gjjRateEdit.setEnabled(false);
		}
	}
	
	/**
	 * Fund rate first, then bank rate; each call reads both spinners afresh.
	 */
	void refreshRates(){
		updateRate(false);
		updateRate(true);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calculator_combined);

      // navigation bar
      setActionBarTitle("组合贷款");
    
      // navigation left (back) button
      setBackListener(new CombinedBackClickListener(this));
      
      // repayment types
		RadioGroup rgRepayTypeGroup = (RadioGroup) findViewById(R.id.rg_repay_type);
		rgRepayTypeGroup.setOnCheckedChangeListener(new CombinedRateTypeListener(this));
		// Clicked after the listener is attached, so the listener sees the first repayment option
		// as the starting choice.
		rgRepayTypeGroup.findViewById(R.id.rb_repay_type_eb).performClick();
		gjjRateEdit = (EditText)findViewById(R.id.interest_gjj_rate_edittext);
		bankRateEdit = (EditText)findViewById(R.id.interest_bank_rate_edittext);
		      
		yearsSpinner = (Spinner) findViewById(R.id.mortgage_years_spinner);
		ArrayAdapter<CharSequence> yearAdapter = ArrayAdapter.createFromResource(this,
		        R.array.mortgage_years, android.R.layout.simple_spinner_item);
		yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		yearsSpinner.setAdapter(yearAdapter);
		// Year changes go to a listener that holds this activity.
		yearsSpinner.setOnItemSelectedListener(new CombinedLoanTypeSpinnerListener(this));
		
		typeSpinner = (Spinner) findViewById(R.id.interest_type_spinner);
		ArrayAdapter<CharSequence> typeAdapter = ArrayAdapter.createFromResource(this,
		        R.array.interest_types, android.R.layout.simple_spinner_item);
		typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner.setAdapter(typeAdapter);
		typeSpinner.setOnItemSelectedListener(new CombinedPeriodSelectListener(this));
		
		// Set after both rate fields and spinners are assigned, since updateRate reads all four;
		// position 19 is the 20th mortgage_years entry.
		yearsSpinner.setSelection(19);
		typeSpinner.setSelection(0);
		

      // button
		Button btnCalculate = (Button) findViewById(R.id.calculate_button);
		// The calculation itself is done by the listener, which receives this activity.
		btnCalculate.setOnClickListener(new CombinedCalculateClickListener(this));
		
	}
}
