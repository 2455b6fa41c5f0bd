package com.dalnoto.szgjj;

import android.widget.ExpandableListView;

class FAQsGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {

	FAQsGroupCollapseListener(FAQsActivity faqsactivity) {
		activity = faqsactivity;
	}

	@Override
	public void onGroupCollapse(int i) {
	}

	final FAQsActivity activity;

}
