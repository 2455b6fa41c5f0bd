package com.dalnoto.szgjj;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

class AccountTypeChangeListener implements OnCheckedChangeListener {
    final QueryActivity owner;

    AccountTypeChangeListener(QueryActivity owner)
    {
    	this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup arg0, int radio)
    {
        TextView accountIdLabel = (TextView) owner.findViewById(R.id.account_id_label);
        // Any button other than rb_account_gjj counts as social security. owner.accountType
        // therefore stays one of the two ids, and QuerySubmitListener reads it for qryflag.
        if (radio == R.id.rb_account_gjj)
        {
        	owner.accountType = R.id.rb_account_gjj;
            accountIdLabel.setText("个人公积金账号:");
        }
        else
        {
        	owner.accountType = R.id.rb_account_si;
            accountIdLabel.setText("个人社保电脑号:");
        }

    }

}
