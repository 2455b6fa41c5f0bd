/*
 * Opens the FAQ screen: a click starts FAQSectionsActivity with an explicit intent, launched
 * through the fragment using its activity as context.
 */
package com.dalnoto.szgjj;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

//点击“常见问答”事件处理
class AboutFaqListener implements OnClickListener {
    final AboutFragment owner;

    AboutFaqListener(AboutFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0)
    {
        Intent intent = new Intent();
        intent.setClass(owner.getActivity(), FAQSectionsActivity.class);
        owner.startActivity(intent);
    }

}
