package com.dalnoto.szgjj;

import android.view.View;
import android.widget.ExpandableListView;

class FAQsChildClickListener implements ExpandableListView.OnChildClickListener {

	FAQsChildClickListener(FAQsActivity faqsactivity) {
		activity = faqsactivity;
	}

	@Override
	public boolean onChildClick(ExpandableListView expandablelistview, View view, int i, int j, long l) {

		return false;
	}

	final FAQsActivity activity;

}
