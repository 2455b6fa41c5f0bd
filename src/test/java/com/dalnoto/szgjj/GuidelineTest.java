/*
 * Tests the 办事指南 tab. Sections with children must open GuidelineSectionsActivity and leaves must
 * open GuidelinesActivity with titles and dates. A guideline must open its page under the title
 * 办事指南, whatever its own name.
 */
package com.dalnoto.szgjj;

import static com.dalnoto.szgjj.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuidelineTest {

	@Test
	public void nestedSectionsLeadToAGuidelineTitledByTheTab() {
		MainActivity main = startOnTab(R.id.rb_guideline);
		assertEquals(Arrays.asList("缴存业务", "提取业务", "贷款业务"), rows(list(main), R.id.branch_name));
		Activity sections = tap(list(main), 0);
		assertTrue(sections instanceof GuidelineSectionsActivity);
		ListView list = (ListView) list(sections);
		assertEquals(Arrays.asList("单位缴存登记", "个人账户设立"), rows(list, R.id.branch_name));
		// Position 0 starts no screen, so the two entries sit at positions 1 and 2.
		assertNull(tap(list, 0));
		Activity guidelines = tap(list, 2);
		assertTrue(guidelines instanceof GuidelinesActivity);
		assertEquals(Arrays.asList("个人住房公积金账户设立办事指南"), rows(list(guidelines), R.id.guideline_title));
		assertEquals(Arrays.asList("2026-02-15"), rows(list(guidelines), R.id.guideline_date));
		// The single guideline is tapped at position 1, since position 0 of this list holds no
		// guideline.
		Activity page = tap(list(guidelines), 1);
		assertEquals("办事指南", title(page));
		assertEquals("http://www.fund.example/guide/g12.html", loaded(page));
	}

	@Test
	public void sectionWithoutHasSubOrWithFalseIsALeaf() {
		MainActivity main = startOnTab(R.id.rb_guideline);
		Activity withdraw = tap(list(main), 1);
		assertTrue(withdraw instanceof GuidelinesActivity);
		assertEquals(2, rows(list(withdraw), R.id.guideline_title).size());
		assertTrue(tap(list(main), 2) instanceof GuidelinesActivity);
	}
}
