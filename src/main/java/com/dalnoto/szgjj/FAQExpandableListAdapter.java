/*
 * Feeds the FAQ activity's items list into an expandable list: each item is a map whose "question"
 * entry fills a group row and whose "answer" entry fills that group's single child row. The
 * adapter reads activity.items on every call instead of copying it, so the group count and texts
 * follow whatever the list holds at that moment.
 */
package com.dalnoto.szgjj;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

class FAQExpandableListAdapter extends BaseExpandableListAdapter {
    final FAQsActivity activity;

    FAQExpandableListAdapter(FAQsActivity activity) {
        this.activity = activity;
    }

    /**
     * Child data is not used; getChildView reads the answer straight from the group's map.
     */
    public Object getChild(int groupPosition, int childPosition) {
        return "";
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; only a null one causes the layout to be inflated.
        if (convertView == null) {
            convertView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.listitem_faq_answer, null);
        }
        ((TextView) convertView.findViewById(R.id.faq_answer)).setText((CharSequence) ((Map) activity.items.get(groupPosition)).get("answer"));
        return convertView;
    }

    /**
     * Every question has exactly one answer row.
     */
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    public Object getGroup(int groupPosition) {
        return activity.items.get(groupPosition);
    }

    public int getGroupCount() {
        return activity.items.size();
    }

    /**
     * Group and child ids are simply their positions.
     */
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.listitem_faq_question, null);
        }
        ((TextView) convertView.findViewById(R.id.faq_question)).setText((CharSequence) ((Map) activity.items.get(groupPosition)).get("question"));
        ImageView arrowView = (ImageView) convertView.findViewById(R.id.ic_action_imageview);
        // The arrow image follows the expanded state, switching to the up arrow while the answer
        // is shown.
        if (isExpanded) {
            arrowView.setImageResource(R.drawable.ic_uparrow);
        } else {
            arrowView.setImageResource(R.drawable.ic_downarrow);
        }
        return convertView;
    }

    public boolean hasStableIds() {
        return true;
    }

    /**
     * Answer rows are not selectable, so child clicks are not reported as selections.
     */
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
