package com.dalnoto.szgjj;

import android.view.View;
import android.widget.ExpandableListView;

class FAQsGroupClickListener implements ExpandableListView.OnGroupClickListener {

	FAQsGroupClickListener(FAQsActivity faqsactivity) {
		activity = faqsactivity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView expandablelistview, View view, int i, long l) {
		return false;
	}

	final FAQsActivity activity;

}
