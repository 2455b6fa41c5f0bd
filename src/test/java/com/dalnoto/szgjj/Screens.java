package com.dalnoto.szgjj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the app as a user does: from SplashScreen on, each screen created from the intent that started it. */
final class Screens {

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static MainActivity start() {
		SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashScreen.SPLASH_DELAY_MILLIS));
		return (MainActivity) next();
	}

	static MainActivity startOnTab(int tabId) {
		MainActivity main = start();
		main.findViewById(tabId).performClick();
		idle();
		return main;
	}

	/** Opens the cell at position of the 便民工具 grid. */
	static Activity openTool(int position) {
		return tap((GridView) startOnTab(R.id.rb_tools).findViewById(R.id.gridView), position);
	}

	/** The address that a WebViewActivity loaded. */
	static String loaded(Activity page) {
		return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
	}

	/** Idles the main looper until the condition holds, as replies come from another thread. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
		if (!condition.getAsBoolean()) {
			throw new AssertionError("timed out");
		}
	}

	/** The screen started last, or null when none was. */
	static Activity next() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent == null || intent.getComponent() == null) {
			return null;
		}
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			idle();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Taps the row at position, header rows counted, and returns the screen it started. */
	static Activity tap(AbsListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
		idle();
		return next();
	}

	static AbsListView list(Activity activity) {
		return (AbsListView) activity.findViewById(android.R.id.list);
	}

	/** The text of view id in every row of the list, headers left out. */
	static List<String> rows(AbsListView list, int id) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (row.findViewById(id) != null) {
				texts.add(text(row, id));
			}
		}
		return texts;
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	static String title(Activity activity) {
		return text(activity.getActionBar().getCustomView(), R.id.navigation_titleview);
	}

	/** Taps the back arrow of the action bar. */
	static void back(Activity activity) {
		View arrow = activity.getActionBar().getCustomView().findViewById(R.id.navigation_left_imageview);
		if (arrow.getVisibility() != View.VISIBLE) {
			throw new AssertionError("no back arrow on " + activity);
		}
		arrow.performClick();
		idle();
	}
}
