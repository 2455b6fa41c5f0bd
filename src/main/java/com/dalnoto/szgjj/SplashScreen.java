/*
 * Shows the splash layout, then posts SplashTransitionTask to this thread's handler to run after
 * SPLASH_DELAY_MILLIS (2000 ms).
 */
package com.dalnoto.szgjj;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/* 启动页面：显示片刻后由SplashTransitionTask切换到主框架页面 */
public class SplashScreen extends Activity {

	static final long SPLASH_DELAY_MILLIS = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		new Handler().postDelayed(new SplashTransitionTask(this), SPLASH_DELAY_MILLIS);
	}
}
