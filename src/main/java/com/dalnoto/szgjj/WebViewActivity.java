/*
 * Shows a web page in its own screen. open packs the url as extra "source" and the title as extra
 * "title", then starts the activity. onCreate reads both back, puts the title in the action bar,
 * sets a back listener and loads the url.
 */
package com.dalnoto.szgjj;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/* 网页页面：在WebView中打开extra "source"的地址，标题取extra "title" */
public class WebViewActivity extends BaseActivity {

	public static void open(Context context, String title, String url) {
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("source", url);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		Bundle extra = getIntent().getExtras();
		setActionBarTitle(extra.getString("title"));
		setBackListener(new WebViewBackListener(this));
		WebView webView = (WebView) findViewById(R.id.webview);
		webView.loadUrl(extra.getString("source"));
	}
}
