package com.dalnoto.szgjj;

import android.graphics.BitmapFactory;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * Shows a freshly fetched captcha image on the query screen. On success the bytes are decoded into
 * the activity's captchaImage and shown, the typed code is cleared, and loaded is set; on failure
 * only a toast with the error appears.
 */
class CaptchaResponseCallback implements ResponseCallback {
    final QueryActivity owner;

    CaptchaResponseCallback(QueryActivity owner)
    {
    	this.owner = owner;
    }

    @Override
    public void onResult(boolean success, byte[] bytesToConsume, String errorMsg)
    {
        if (success)
        {
        	owner.captchaImage = BitmapFactory.decodeByteArray(bytesToConsume, 0, bytesToConsume.length);
            ImageView img = (ImageView) owner.findViewById(R.id.verifycode_imageview); // 显示图片
            img.setImageBitmap(owner.captchaImage);
            EditText verifyCodeEdit = (EditText) owner.findViewById(R.id.verifycode_edittext); // 清空验证码输入框
            // Any code typed earlier belongs to the previous image, so the box is emptied.
            verifyCodeEdit.setText("");
            owner.loaded = true;
        }
        else
        {
            Toast.makeText(owner, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }
}
