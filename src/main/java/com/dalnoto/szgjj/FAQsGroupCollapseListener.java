/*
 * Receives group-collapse events from an expandable list; the callback body is empty, so
 * collapsing a group triggers nothing extra.
 */
package com.dalnoto.szgjj;

import android.widget.ExpandableListView;

class FAQsGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {

	FAQsGroupCollapseListener(FAQsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGroupCollapse(int groupPosition) {
	}

	final FAQsActivity activity;

}
