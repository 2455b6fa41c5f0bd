package com.dalnoto.szgjj;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Account-query screen. onCreate wires the captcha refresh, the account-type choice and the submit
 * button, then selects the default account type by clicking its radio button. Each onResume
 * requests a new captcha image while loaded is false. The request is a GET with a seconds-based
 * timestamp, and its reply goes to a CaptchaResponseCallback. accountType and captchaImage are
 * package-visible fields that the helper listeners and callbacks can set.
 */
public class QueryActivity extends BaseActivity {

	final void requestCaptcha() {

		Map params = new HashMap();
		// yzm carries the current Unix time in whole seconds. For example, 1700000000123 ms gives
		// "1700000000".
		params.put("yzm", currentTimeSeconds() + "");

		NetworkManager.getInstance().get(NetworkServiceType.GJJNetWorkServiceType_ImgCode, 10.0f, params,
				new CaptchaResponseCallback(this));

	}

	private long currentTimeSeconds() {
		final long ms = System.currentTimeMillis();
		return ms / 1000;
	}

	/**
	 * Decodes the bytes with the platform default charset. Returns null when the text is not a
	 * JSON object.
	 */
	public JSONObject parseJson(byte[] data) {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(new String(data));
			System.out.println("json = " + jsonObject.toString());

		} catch (JSONException e) {
			System.out.println("error = " + e.getMessage().toString());
		}
		return jsonObject;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_query_main);
		// Starts unloaded, so the first onResume after creation fetches a captcha.
		loaded = false;
		captchaImage = null;

		setActionBarTitle("账户查询");
		setBackListener(new QueryBackListener(this));

		// 刷新验证码图片;
		ImageView refreshImageView = (ImageView) findViewById(R.id.refresh_imageview);
		refreshImageView.setOnClickListener(new QueryButtonListener(this));

		// 账户类型;
		RadioGroup accountTypeRadioGroup = (RadioGroup) findViewById(R.id.rg_account_type);
		accountTypeRadioGroup.setOnCheckedChangeListener(new AccountTypeChangeListener(this));
		// Clicking the radio button checks it, which fires the group's checked-change listener for
		// the initial account type.
		accountTypeRadioGroup.findViewById(R.id.rb_account_gjj).performClick();

		Button submitButton = (Button) findViewById(R.id.query_button);
		submitButton.setOnClickListener(new QuerySubmitListener(this));

	}

	boolean loaded;

	@Override
	public void onResume() {
		super.onResume();
		// onCreate resets loaded to false, and a new captcha is requested on every resume until
		// something sets loaded to true.
		if (!loaded)
			requestCaptcha();

	}

	int accountType;
	Bitmap captchaImage;
}
