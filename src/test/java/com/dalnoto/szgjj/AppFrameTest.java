/*
 * Tests the app frame. The splash must finish with fade animations and hand over to MainActivity
 * with the news tab checked. Each tab must set its title, and coming back must reattach the news
 * fragment. A recreated activity must keep its tab, and the back arrow must close second-level
 * screens and web pages.
 */
package com.dalnoto.szgjj;

import static com.dalnoto.szgjj.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AppFrameTest {

	@Test
	public void splashFadesIntoMainActivityShowingTheFirstTab() {
		SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
		// Advancing the main looper by exactly the splash delay runs the posted transition task. A
		// shorter advance would leave the splash unfinished and no MainActivity started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashScreen.SPLASH_DELAY_MILLIS));
		ShadowActivity shadow = shadowOf(splash);
		assertTrue(splash.isFinishing());
		assertEquals(R.anim.fade_in, shadow.getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.fade_out, shadow.getPendingTransitionExitAnimationResourceId());

		MainActivity main = (MainActivity) next();
		assertTrue(((RadioButton) main.findViewById(R.id.rb_news)).isChecked());
		assertEquals("信息公开", title(main));
		assertEquals(Arrays.asList("通知公告", "政策法规", "年度报告", "组织机构"), rows(list(main), R.id.branch_name));
	}

	@Test
	public void eachTabSetsItsTitleAndComingBackReattachesItsFragment() {
		MainActivity main = start();
		Fragment news = main.fragmentManager.findFragmentById(R.id.content);
		int[] tabs = {R.id.rb_guideline, R.id.rb_tools, R.id.rb_about, R.id.rb_news};
		String[] titles = {"办事指南", "便民工具", "关于我们", "信息公开"};
		for (int i = 0; i < tabs.length; i++) {
			main.findViewById(tabs[i]).performClick();
			idle();
			assertEquals(titles[i], title(main));
		}
		// After a round trip through the other three tabs, the news fragment must be the very same
		// object and still attached. Switching back reattaches it instead of building a new one,
		// and its list still holds the four sections.
		assertSame(news, main.fragmentManager.findFragmentById(R.id.content));
		assertFalse(news.isDetached());
		assertEquals(4, list(main).getAdapter().getCount());
	}

	@Test
	public void recreatedMainActivityShowsItsTabAgain() {
		Robolectric.setupActivity(SplashScreen.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashScreen.SPLASH_DELAY_MILLIS));
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Built through a controller rather than Screens.next, because recreate() needs the
		// controller. The intent is the one the splash started.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		controller.get().findViewById(R.id.rb_tools).performClick();
		idle();
		MainActivity main = controller.recreate().get();
		idle();
		assertEquals("便民工具", title(main));
		assertTrue(((RadioButton) main.findViewById(R.id.rb_tools)).isChecked());
		// After recreation, the fragment of the restored currentTab must be the one the fragment
		// manager holds in content, so the field and the container agree.
		assertSame(main.currentTab.fragment, main.fragmentManager.findFragmentById(R.id.content));
	}

	@Test
	public void backArrowClosesASecondLevelScreen() {
		Activity news = tap(list(start()), 0);
		assertTrue(news instanceof NewsActivity);
		back(news);
		assertTrue(news.isFinishing());
	}

	@Test
	public void webViewLoadsSourceUnderTitle() {
		WebViewActivity.open(start(), "办事指南", "http://www.fund.example/guide/g11.html");
		Activity page = next();
		assertEquals("办事指南", title(page));
		assertEquals("http://www.fund.example/guide/g11.html", loaded(page));
		back(page);
		assertTrue(page.isFinishing());
	}
}
