/*
 * Base fragment that keeps a subclass's view state inside its own arguments Bundle, so the state
 * outlives view destruction for as long as the fragment instance lives. When the view is destroyed
 * or instance state is saved, persistViewState has the subclass fill a fresh Bundle through
 * onSaveViewState and stores it under a fixed key. After onActivityCreated it either passes that
 * stored Bundle to onRestoreViewState or, when none exists, calls onViewReady for first-time
 * setup. It also offers setActionBarTitle, which installs a custom action bar layout with the
 * given title.
 */
package com.dalnoto.szgjj;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BaseFragment extends Fragment {
	private ProgressDialog progressDialog = null;
	Bundle savedViewState; // 相当于savedInstanceState Bundle中的子Bundle，不主动管理的数据，需要手动创建
	/**
	 * The save and restore helpers call getArguments() without a null check, so they rely on this
	 * Bundle being set at construction.
	 */
	public BaseFragment(){
		// 构造器内部创建Bundle，好处：本Fragment任何操作都可以即刻使用Arguments，避免NullPointerException
	    setArguments(new Bundle());
	}
	private static final String STATE_VIEW = "internalSavedViewState8954201239547"; // key of Bundle
	
	/**
	 * With no view (for example onSaveInstanceState after onDestroyView), the Bundle captured last
	 * time is stored again instead of a new one.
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
	 * Returns true whenever a Bundle is stored under STATE_VIEW; because captureViewState always
	 * returns a Bundle, even an empty one, onViewReady stops running once the view has been saved
	 * a single time.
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
	 * First-time setup hook; it is skipped whenever a saved Bundle is restored.
	 */
	protected void onViewReady() {}
	
	protected void onRestoreViewState(Bundle savedViewState) { }

	protected void onSaveViewState(Bundle outState) { }
	
	/**
	 * Shows the custom navigation bar with the given title and hides its left image.
	 */
	public void setActionBarTitle(String title) {
		// Must run while attached to an activity that has an action bar, since getActivity() and
		// getActionBar() are used directly.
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
	    // Runs after the view exists, so restored values can be applied to it.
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
        // Saving here keeps view state when the view is torn down but the fragment instance stays,
        // as on the back stack.
        persistViewState();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	    // The state goes into the arguments, which the framework saves with the fragment, rather
	    // than into outState.
	    persistViewState();
	}

}
