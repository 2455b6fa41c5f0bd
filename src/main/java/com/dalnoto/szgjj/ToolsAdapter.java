/*
 * SimpleAdapter for the tools list, binding each map's from keys to the to views; it only adds a
 * reference to the fragment.
 */
package com.dalnoto.szgjj;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

class ToolsAdapter extends SimpleAdapter {
    final ToolsFragment owner;

    ToolsAdapter(ToolsFragment owner, Context context, List<? extends Map<String, ?>> data, int resource,
    	String[] from, int[] to)
    {
        super(context, data, resource, from, to);
        this.owner = owner;
    }
}
