/*
 * Tests the 信息公开 tab's four sections. A leaf section must list its news by date and open an
 * article under the section's title. A nested section must show its children below a header row. A
 * section with an address must open it at once, and 组织机构 must list items that each open a page.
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
public class NewsTest {

	@Test
	public void leafSectionListsItsNewsAndOpensOne() {
		Activity news = tap(list(start()), 0);
		assertTrue(news instanceof NewsActivity);
		assertEquals("通知公告", title(news));
		// "N1" in news.json matches section n1: ids match whatever their case
		assertEquals(Arrays.asList("关于调整住房公积金缴存基数的通知", "春节期间业务网点服务时间安排"), rows(list(news), R.id.news_title));
		// Dates come out in the order shown, newest first, and tapping position 1 opens the second
		// article.
		assertEquals(Arrays.asList("2026-07-01", "2026-01-20"), rows(list(news), R.id.news_date));
		Activity page = tap(list(news), 1);
		assertEquals("通知公告", title(page));
		assertEquals("http://www.fund.example/news/1002.html", loaded(page));
	}

	@Test
	public void nestedSectionOpensItsChildrenUnderAHeader() {
		Activity sections = tap(list(start()), 1);
		assertTrue(sections instanceof NewSectionsActivity);
		ListView list = (ListView) list(sections);
		// The header row at adapter position 0 carries the parent's name. rows() leaves it out
		// because it has no branch_name, while tap positions count it.
		assertEquals(1, list.getHeaderViewsCount());
		assertEquals("政策法规", text(list.getAdapter().getView(0, null, list), R.id.parent_name));
		assertEquals(Arrays.asList("国家政策", "本市政策", "政策解读"), rows(list, R.id.branch_name));
		// Tapping the header starts nothing. Child 3, 政策解读, opens a page titled with the tab's
		// name. Child 2 opens a news list titled 本市政策.
		assertNull(tap(list, 0));
		Activity page = tap(list, 3);
		assertEquals("信息公开", title(page));
		assertEquals("http://www.fund.example/policy/reading.html", loaded(page));
		Activity news = tap(list, 2);
		assertEquals("本市政策", title(news));
		assertEquals(Arrays.asList("本市住房公积金贷款管理办法"), rows(list(news), R.id.news_title));
	}

	@Test
	public void sectionWithAUrlOpensItsPage() {
		// 年度报告 goes straight to a web page titled with the section's name.
		Activity page = tap(list(start()), 2);
		assertEquals("年度报告", title(page));
		assertEquals("http://www.fund.example/report/annual.html", loaded(page));
	}

	@Test
	public void organizationListsItsItemsAndOpensThem() {
		Activity organization = tap(list(start()), 3);
		assertTrue(organization instanceof OrganizationActivity);
		assertEquals("组织机构", title(organization));
		// This screen's list uses lvContent instead of android.R.id.list, so Screens.list cannot
		// find it.
		ListView items = (ListView) organization.findViewById(R.id.lvContent);
		assertEquals(Arrays.asList("住房公积金管理委员会", "住房公积金管理中心", "各区管理部"), rows(items, R.id.branch_name));
		Activity page = tap(items, 1);
		assertEquals("住房公积金管理中心", title(page));
		assertEquals("http://www.fund.example/org/center.html", loaded(page));
		back(organization);
		assertTrue(organization.isFinishing());
	}
}
