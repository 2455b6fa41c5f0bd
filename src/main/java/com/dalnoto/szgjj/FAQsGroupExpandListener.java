package com.dalnoto.szgjj;

import android.widget.ExpandableListView;

class FAQsGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

	FAQsGroupExpandListener(FAQsActivity faqsactivity) {
		activity = faqsactivity;
	}

	@Override
	public void onGroupExpand(int i) {
	}

	final FAQsActivity activity;

}
