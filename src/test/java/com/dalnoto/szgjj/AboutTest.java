/*
 * Robolectric tests for the 关于我们 tab, each tap made from a fresh start at the splash screen. The
 * privacy and weibo rows must open web pages with the expected titles and addresses. The FAQ row
 * must lead through sections and questions to answers that expand and collapse. The hotline row
 * must ask for confirmation, then either start a call or show a toast.
 */
package com.dalnoto.szgjj;

import static com.dalnoto.szgjj.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	/**
	 * Switches to the about tab and taps the row, then idles so any posted start runs before
	 * next() builds the started screen. It returns null when the tap started nothing.
	 */
	static Activity tapRow(int rowId) {
		startOnTab(R.id.rb_about).findViewById(rowId).performClick();
		idle();
		return next();
	}

	@Test
	public void privacyOpensTheBundledPage() {
		Activity page = tapRow(R.id.row_privacy);
		assertEquals("隐私声明", title(page));
		assertEquals("file:///android_asset/privacy.html", loaded(page));
	}

	@Test
	public void weiboRowsOpenTheirPages() {
		Activity sina = tapRow(R.id.row_sina_weibo);
		assertEquals("新浪微博", title(sina));
		assertEquals("http://e.weibo.com/examplefund", loaded(sina));
		Activity qq = tapRow(R.id.row_tenxun_weibo);
		assertEquals("腾讯微博", title(qq));
		assertEquals("http://t.qq.com/examplefund", loaded(qq));
	}

	/**
	 * Reads the resource the row's arrow drawable was created from. flatPosition counts group and
	 * child rows together, and subtracting the first visible position turns it into an on-screen
	 * child index.
	 */
	static int arrow(ExpandableListView list, int flatPosition) {
		idle();
		ImageView image = (ImageView) list.getChildAt(flatPosition - list.getFirstVisiblePosition()).findViewById(R.id.ic_action_imageview);
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void faqSectionsLeadToQuestionsThatExpandToTheirAnswers() {
		Activity sections = tapRow(R.id.row_faq);
		assertEquals("常见问题", title(sections));
		assertEquals(Arrays.asList("缴存问题", "提取问题", "贷款问题"), rows(list(sections), R.id.branch_name));
		Activity deposit = tap(list(sections), 0);
		assertTrue(deposit instanceof FAQSectionsActivity);
		Activity faqs = tap(list(deposit), 2);
		assertTrue(faqs instanceof FAQsActivity);
		ExpandableListView list = (ExpandableListView) faqs.findViewById(R.id.explist);
		assertEquals("缴存比例", text(list.getChildAt(0), R.id.parent_name));
		assertEquals("缴存比例是多少？", text(list.getChildAt(1), R.id.faq_question));
		// Flat row 1 is the first question, collapsed, so its arrow points down. One tap expands
		// its answer into flat row 2 and turns the arrow up. A second tap collapses it, leaving
		// two rows, the group and the question.
		assertEquals(R.drawable.ic_downarrow, arrow(list, 1));
		tap(list, 1);
		assertEquals(R.drawable.ic_uparrow, arrow(list, 1));
		assertEquals("单位和职工的缴存比例均不低于5%，不高于12%。", text(list.getChildAt(2), R.id.faq_answer));
		tap(list, 1);
		assertEquals(R.drawable.ic_downarrow, arrow(list, 1));
		assertEquals(2, list.getChildCount());
	}

	/** Taps 服务热线 and answers the dialog with the given button. */
	static void answerHotline(int button) {
		tapRow(R.id.row_hotline);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("要拨打服务热线12329吗？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		idle();
	}

	@Test
	public void hotlineCallsOnlyOnYes() {
		// The negative answer must queue no started activity, and only the positive one yields
		// ACTION_CALL with tel:12329.
		answerHotline(AlertDialog.BUTTON_NEGATIVE);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		answerHotline(AlertDialog.BUTTON_POSITIVE);
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:12329", call.getDataString());
	}

	@Test
	public void hotlineWithoutADialerShowsAToast() {
		// checkActivities(true) makes starting an intent that no activity resolves throw, as on a
		// phone without a dialer, so the app must fall back to the toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		answerHotline(AlertDialog.BUTTON_POSITIVE);
		assertEquals("你的手机不能拨打电话", ShadowToast.getTextOfLatestToast());
	}
}
