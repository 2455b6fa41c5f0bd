/*
 * Answers clicks on child rows of an expandable list by returning false, which marks the click as
 * not consumed so the list goes on with its default handling.
 */
package com.dalnoto.szgjj;

import android.view.View;
import android.widget.ExpandableListView;

class FAQsChildClickListener implements ExpandableListView.OnChildClickListener {

	FAQsChildClickListener(FAQsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

		return false;
	}

	final FAQsActivity activity;

}
