/*
 * Tests the branch tools of the 便民工具 grid. Cell 1 must lead from deposit and withdrawal sections
 * down to branches with name, address, phone and opening hours, and a section without branches
 * must show its empty text. Cell 2 must keep the loan title at every level.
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
public class BranchTest {

	/**
	 * Builds adapter row 0 directly and reads its tvMedTitle, where section and branch screens
	 * both show opening hours.
	 */
	static String hours(Activity screen) {
		ListView list = (ListView) list(screen);
		return text(list.getAdapter().getView(0, null, list), R.id.tvMedTitle);
	}

	@Test
	public void depositBranchesThroughNestedSections() {
		Activity sections = openTool(1);
		assertEquals("缴存提取业务网点", title(sections));
		assertEquals(Arrays.asList("市区", "西区管理部"), rows(list(sections), R.id.branch_name));
		Activity city = tap(list(sections), 0);
		assertTrue(city instanceof BranchSectionsActivity);
		assertEquals("办理时间:周一至周五9:00-12:00,14:00-17:00(法定节假日除外)", hours(city));
		// Row 0 carries the hours, so tapping it starts nothing and next() yields null. The
		// sections proper begin at position 1.
		assertNull(tap(list(city), 0));
		Activity branches = tap(list(city), 1);
		assertTrue(branches instanceof BranchesActivity);
		assertEquals("中心管理部", text(branches, R.id.tvTitle));
		assertEquals("办理时间:周一至周五9:00-12:00,14:00-17:30(法定节假日除外)", hours(branches));
		assertEquals(Arrays.asList("中心管理部服务大厅", "中心管理部第二服务点"), rows(list(branches), R.id.branch_name));
		assertEquals(Arrays.asList("示例市中心路1号", "示例市中心路88号"), rows(list(branches), R.id.branch_address));
		// A branch without a phone number keeps its row and shows an empty string.
		assertEquals(Arrays.asList("0000-5550101", ""), rows(list(branches), R.id.branch_tel));
	}

	@Test
	public void sectionWithoutBranchesShowsTheEmptyText() {
		Activity branches = tap(list(openTool(1)), 1);
		assertEquals(0, rows(list(branches), R.id.branch_name).size());
		assertEquals("西区管理部\n该区域暂无公积金业务网点，请选择其他区域。", text(branches, android.R.id.empty));
	}

	@Test
	public void loanBranchesReadTheLoanFilesAtEveryLevel() {
		Activity sections = openTool(2);
		assertEquals("贷款类业务网点", title(sections));
		assertEquals(Arrays.asList("中心管理部", "委托银行"), rows(list(sections), R.id.branch_name));
		Activity banks = tap(list(sections), 1);
		assertEquals("贷款类业务网点", title(banks));
		Activity branches = tap(list(banks), 2);
		assertEquals("贷款类业务网点", title(branches));
		assertEquals(Arrays.asList("样板银行东区支行"), rows(list(branches), R.id.branch_name));
	}
}
