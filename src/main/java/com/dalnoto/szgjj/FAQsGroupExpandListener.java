/*
 * Receives group-expand events from an expandable list; the callback body is empty, so expanding a
 * group triggers nothing extra.
 */
package com.dalnoto.szgjj;

import android.widget.ExpandableListView;

class FAQsGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

	FAQsGroupExpandListener(FAQsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGroupExpand(int groupPosition) {
	}

	final FAQsActivity activity;

}
