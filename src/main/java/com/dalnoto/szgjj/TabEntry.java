/*
 * Cache entry pairing a tab's tag with its fragment; fragment is not final because
 * MainTabChangeListener repoints it.
 */
package com.dalnoto.szgjj;

import android.app.Fragment;

class TabEntry {
	final MainActivity owner;
	private String tag;
	Fragment fragment;
	TabEntry(MainActivity tabHost, String tag, Fragment fragment)
	{
		this.owner = tabHost;
		this.tag = tag;
		this.fragment = fragment;
	}
}
