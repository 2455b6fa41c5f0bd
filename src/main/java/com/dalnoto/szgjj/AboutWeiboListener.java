/*
 * Shows a microblog page inside the app: a click starts WebViewActivity with the page address as
 * "source" and the bar text as "title".
 */
package com.dalnoto.szgjj;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

//点击“新浪微博”图标
class AboutWeiboListener implements OnClickListener {
    final AboutFragment owner;

    AboutWeiboListener(AboutFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0)
    {
    	Intent intent = new Intent();
        intent.setClass(owner.getActivity(), WebViewActivity.class);
        intent.putExtra("source", "http://e.weibo.com/examplefund");
        intent.putExtra("title", "新浪微博");
        owner.startActivity(intent);
    }

}
