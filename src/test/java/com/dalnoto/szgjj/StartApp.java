package com.dalnoto.szgjj;

import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start in its host, Robolectric: SplashScreen hands over to MainActivity, and this
 * prints what the first screen shows. Not part of the test run; README names its command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		MainActivity main = Screens.start();
		System.out.println("== " + Screens.title(main) + " ==");
		for (String row : Screens.rows(Screens.list(main), R.id.branch_name)) {
			System.out.println("  " + row);
		}
		StringBuilder tabs = new StringBuilder();
		for (int id : new int[] {R.id.rb_news, R.id.rb_guideline, R.id.rb_tools, R.id.rb_about}) {
			RadioButton tab = (RadioButton) main.findViewById(id);
			tabs.append(tab.isChecked() ? " [" + tab.getText() + "]" : "  " + tab.getText());
		}
		System.out.println("--" + tabs);
	}
}
