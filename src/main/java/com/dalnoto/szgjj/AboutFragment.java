/*
 * Builds the about screen: it inflates the layout, sets the navigation title and makes five table
 * rows clickable, each handing taps to its own listener object built with this fragment. The
 * options menu is emptied before the superclass adds to it, so this screen shows none of the items
 * already in the menu.
 */
package com.dalnoto.szgjj;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

public class AboutFragment extends BaseFragment {
	
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    	// Clearing before calling the superclass removes items that other menu owners already
    	// added.
    	menu.clear();
    	super.onCreateOptionsMenu(menu, inflater);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
    	View aboutView = inflater.inflate(R.layout.fragment_about_main, container, false);
    	// Without this flag onCreateOptionsMenu is never called for this fragment, so the menu
    	// would not be cleared.
    	setHasOptionsMenu(true);
    	setActionBarTitle("关于我们");
    	TableRow r = (TableRow) aboutView.findViewById(R.id.row_privacy);
    	// Each row is made clickable and then given a listener that keeps a reference to this
    	// fragment.
    	r.setClickable(true);
    	r.setOnClickListener(new PrivacyLinkListener(this));
    	r = (TableRow) aboutView.findViewById(R.id.row_faq);
    	r.setClickable(true);
    	r.setOnClickListener(new AboutFaqListener(this));
    	r = (TableRow) aboutView.findViewById(R.id.row_sina_weibo);
    	r.setClickable(true);
    	r.setOnClickListener(new AboutWeiboListener(this));
    	r = (TableRow) aboutView.findViewById(R.id.row_tenxun_weibo);
    	r.setClickable(true);
    	r.setOnClickListener(new AboutQqWeiboListener(this));
    	r = (TableRow) aboutView.findViewById(R.id.row_hotline);
    	r.setClickable(true);
    	r.setOnClickListener(new AboutCallListener(this));
        return aboutView;
    }

}
