/*
 * Hosts the four bottom tabs and shows the checked tab's fragment in content. The tab change
 * listener receives this activity and is registered before rb_news is clicked.
 */
package com.dalnoto.szgjj;

import android.app.FragmentManager;
import android.os.Bundle;
import android.widget.RadioGroup;

import java.util.HashMap;
import java.util.Map;

/* 主框架页面：底部四个选项卡，选中的选项卡的Fragment显示在content中 */
public class MainActivity extends BaseActivity {

	FragmentManager fragmentManager;
	Map tabs;
	TabEntry currentTab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		fragmentManager = getFragmentManager();
		tabs = new HashMap();

		RadioGroup tabGroup = (RadioGroup) findViewById(R.id.rg_tabs);
		tabGroup.setOnCheckedChangeListener(new MainTabChangeListener(this));
		// Clicking rb_news checks it, and the listener registered above handles that first check,
		// so the news tab shows on start.
		tabGroup.findViewById(R.id.rb_news).performClick();
	}
}
