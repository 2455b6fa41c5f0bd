/*
 * Handles the balance query's reply. The spinner is dismissed first in every case, and a transport
 * failure only shows a toast. On transport success the body is parsed: a JSON "success" of true
 * fills the three views, while false toasts the server's "msg". After any transport success,
 * loaded is cleared and a new captcha is requested.
 */
package com.dalnoto.szgjj;

import android.annotation.SuppressLint;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class QueryResponseCallback implements ResponseCallback {
    private final TextView accountView;
    private final TextView messageView;
    private final TextView balanceView;
    final QuerySubmitListener owner;

    QueryResponseCallback(QuerySubmitListener owner, TextView account, TextView message, TextView balance)
    {
    	this.owner = owner;
        this.accountView = account;
        this.messageView = message;
        this.balanceView = balance;
    }

    @SuppressLint("NewApi")
    @Override
    public void onResult(boolean success, byte[] bytesToConsume, String errorMsg)
    {
    	owner.owner.dismissProgress();
        if (success)
        {
            // A null parse result leaves the views unchanged, but the captcha is still refreshed
            // below.
            JSONObject obj = owner.owner.parseJson(bytesToConsume);
            if (obj != null)
            {
                try
                {
                    boolean sucess = obj.getBoolean("success");
                    if (sucess)
                    {
                        accountView.setText(obj.getString("newaccnum"));
                        messageView.setText(obj.getString("msg"));
                        balanceView.setText(obj.getString("sbbalance"));
                    }
                    else
                    {
                        Toast.makeText(owner.owner, obj.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            owner.owner.loaded = false;
            owner.owner.requestCaptcha();
        }
        else
        {
            Toast.makeText(owner.owner, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }
}
