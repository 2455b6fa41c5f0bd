/*
 * Sends the balance query. A click reads the account number, ID number and captcha text from the
 * form, and adds qryflag "1" for the provident-fund type or "0" otherwise. It then shows a spinner
 * and posts the map as GJJNetWorkServiceType_QueryBalance, with QueryResponseCallback writing into
 * the result views.
 */
package com.dalnoto.szgjj;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

class QuerySubmitListener implements OnClickListener {
    final QueryActivity owner;

    QuerySubmitListener(QueryActivity owner)
    {
    	this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        EditText accountIdEdit = (EditText) owner.findViewById(R.id.account_id_edittext);
        EditText personIdEdit = (EditText) owner.findViewById(R.id.person_id_edittext);
        EditText verifyCodeEdit = (EditText) owner.findViewById(R.id.verifycode_edittext);
        TextView result_gjj_accountid = (TextView) owner.findViewById(R.id.result_gjj_accountid);
        TextView result_balance = (TextView) owner.findViewById(R.id.result_balance);
        TextView result_balance_yj = (TextView) owner.findViewById(R.id.result_balance_yj);

        Map params = new HashMap();
        params.put("accnum", accountIdEdit.getText().toString());
        params.put("certinum", personIdEdit.getText().toString());
        if (owner.accountType == R.id.rb_account_gjj)
            params.put("qryflag", "1"); //1－公积金
        else
            params.put("qryflag", "0"); //0－社保
        params.put("verify", verifyCodeEdit.getText().toString());

        // QueryResponseCallback dismisses this spinner on both success and failure.
        owner.showProgress("正在加载数据，请稍候...");
        // The callback takes account, message and balance views in that order, so "msg" lands in
        // result_balance and "sbbalance" in result_balance_yj.
        NetworkManager.getInstance().post(NetworkServiceType.GJJNetWorkServiceType_QueryBalance, 30.0F, params,
        	new QueryResponseCallback(this, result_gjj_accountid, result_balance, result_balance_yj));
    }

}
