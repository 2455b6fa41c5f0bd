/*
 * Answers clicks on group headers by returning false, so the expandable list still expands or
 * collapses the clicked group as it normally would.
 */
package com.dalnoto.szgjj;

import android.view.View;
import android.widget.ExpandableListView;

class FAQsGroupClickListener implements ExpandableListView.OnGroupClickListener {

	FAQsGroupClickListener(FAQsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		return false;
	}

	final FAQsActivity activity;

}
