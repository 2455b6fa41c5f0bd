/*
 * List fragment that keeps a subclass's view state inside its arguments Bundle, so the state
 * survives view destruction while the instance lives. On view destruction or instance saving,
 * persistViewState gathers a fresh Bundle from onSaveViewState and stores it under a fixed key.
 * Once the activity is created, a stored Bundle goes to onRestoreViewState; without one,
 * onViewReady runs instead. setActionBarTitle swaps in a custom action bar layout that shows the
 * given title and hides the left image.
 */
package com.dalnoto.szgjj;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ListFragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BaseListFragment extends ListFragment {
	private ProgressDialog progressDialog = null;
	Bundle savedViewState; // 相当于savedInstanceState Bundle中的子Bundle，不主动管理的数据，需要手动创建
	/**
	 * getArguments() is used unchecked by the helpers below, so this Bundle must be set before
	 * anything saves or restores.
	 */
	public BaseListFragment(){
		// 构造器内部创建Bundle，好处：本Fragment任何操作都可以即刻使用Arguments，避免NullPointerException
	    setArguments(new Bundle());
	}
	private static final String STATE_VIEW = "internalSavedViewState8954201239547"; // key of Bundle
	
	/**
	 * When getView() is null, the previously captured Bundle is written back rather than a new
	 * one.
	 */
	private void persistViewState() {
		if(getView()!=null){
			savedViewState = captureViewState();
	    }
		
	    if(savedViewState != null) {
	    	getArguments().putBundle(STATE_VIEW, savedViewState);
	    }
	}

	/**
	 * Any stored Bundle counts as restored, including an empty one from a subclass that saves
	 * nothing, so onViewReady runs only until the first save.
	 */
	private boolean restoreViewState() {
		savedViewState = getArguments().getBundle(STATE_VIEW);
	    boolean viewStateRestored = false;
	    if(savedViewState != null) {
	    	applyRestoredState();
	        viewStateRestored = true;
	    }
	    return viewStateRestored;
	}

	private void applyRestoredState() {
	    if(savedViewState != null) {
	        onRestoreViewState(savedViewState);
	    }
	}
	
	private Bundle captureViewState() {
	    Bundle outState = new Bundle();
	    onSaveViewState(outState);
	    return outState;
	}
	
	/**
	 * Called only when no saved Bundle was found in the arguments.
	 */
	protected void onViewReady() {}
	
	protected void onRestoreViewState(Bundle savedViewState) { }

	protected void onSaveViewState(Bundle outState) { }
	
	/**
	 * Shows the custom navigation bar with the given title and hides its left image.
	 */
	public void setActionBarTitle(String title) {
		// Needs an attached activity with an action bar, because neither getActivity() nor
		// getActionBar() is checked.
		Activity activity = getActivity();
		activity.getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM); // 显示自定义布局，不显示应用图标和标题
		activity.getActionBar().setCustomView(
				com.dalnoto.szgjj.R.layout.actionbar_navigation); // 定义自定义布局
		TextView titleTextView = (TextView) activity.getActionBar().getCustomView()
				.findViewById(R.id.navigation_titleview);
		titleTextView.setText(title);
		// hide left button (title bar) image
		ImageView leftImageView = (ImageView) activity.getActionBar().getCustomView()
				.findViewById(R.id.navigation_left_imageview);
		leftImageView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	    // The view exists by now, so restored values can be applied to it.
	    if(!restoreViewState()) {
	        onViewReady();
	    }
	} 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
        // Captures state while the instance survives its view, as when it sits on the back stack.
        persistViewState();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	    // Written to the arguments, which the framework saves with the fragment, not to outState.
	    persistViewState();
	}

}
