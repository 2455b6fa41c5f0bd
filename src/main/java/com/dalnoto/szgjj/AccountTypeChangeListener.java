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
        TextView textid = (TextView) owner.findViewById(R.id.account_id_label);
        // Any button other than rb_account_gjj counts as social security. owner.state therefore
        // stays one of the two ids, and QuerySubmitListener reads it for qryflag.
        if (radio == R.id.rb_account_gjj)
        {
        	owner.state = R.id.rb_account_gjj;
            textid.setText("个人公积金账号:");
        }
        else
        {
        	owner.state = R.id.rb_account_si;
            textid.setText("个人社保电脑号:");
        }

    }

}
