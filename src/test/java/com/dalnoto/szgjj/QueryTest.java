/*
 * Tests the balance query screen on grid cell 0 against a fund server that runs in its own
 * process, started once for the class. Each test opens the screen, waits for the captcha to load
 * and takes the code the server printed for it. It then submits account and ID numbers and checks
 * results, messages, the progress dialog and captcha refreshes.
 */
package com.dalnoto.szgjj;

import static com.dalnoto.szgjj.Screens.*;
import static org.junit.Assert.*;

import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QueryTest {
	/**
	 * All tests share one server, so a code left from an earlier test could still be queued.
	 * clearCodes before each opening keeps nextCode tied to the current captcha.
	 */
	static FundServerProcess server;
	QueryActivity query;
	String code;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new FundServerProcess();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void openQueryFromToolGrid() throws Exception {
		// Set before every test because one test points the singleton at a closed port.
		NetworkManager.getInstance().baseUrl = server.url;
		server.clearCodes();
		query = (QueryActivity) openTool(0);
		waitFor(() -> query.loaded);
		// The code is taken only once the screen has loaded, so it belongs to the image now shown.
		code = server.nextCode();
	}

	/** Lets the captcha fetched after a reply arrive before the next test. */
	@After
	public void awaitLastCaptcha() throws Exception {
		waitFor(() -> query.loaded);
	}

	void submit(String accnum, String certinum, String code) {
		((EditText) query.findViewById(R.id.account_id_edittext)).setText(accnum);
		((EditText) query.findViewById(R.id.person_id_edittext)).setText(certinum);
		((EditText) query.findViewById(R.id.verifycode_edittext)).setText(code);
		query.findViewById(R.id.query_button).performClick();
	}

	@Test
	public void foundFundAccountFillsTheResultsAndFetchesANewCaptcha() throws Exception {
		assertNotNull(((BitmapDrawable) ((ImageView) query.findViewById(R.id.verifycode_imageview)).getDrawable()).getBitmap());
		assertEquals("个人公积金账号:", text(query, R.id.account_id_label));
		submit("20240001", "110101199001010011", code);
		// The progress dialog must show while the request is in flight and be dismissed once the
		// results are filled.
		android.app.Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		waitFor(() -> text(query, R.id.result_balance).length() > 0);
		assertFalse(progress.isShowing());
		assertEquals("20240001", text(query, R.id.result_gjj_accountid));
		assertEquals("35260.50", text(query, R.id.result_balance));
		assertEquals("1840.00", text(query, R.id.result_balance_yj));
		// Takes the code of the captcha fetched after the reply, which shows that a new one was
		// issued.
		server.nextCode();
	}

	@Test
	public void socialSecurityNumberQueriesWithQryflagZero() throws Exception {
		// Choosing the social security radio relabels the field. The reply must still fill in the
		// fund account number.
		query.findViewById(R.id.rb_account_si).performClick();
		assertEquals("个人社保电脑号:", text(query, R.id.account_id_label));
		submit("60010003", "11010119920909003X", code);
		waitFor(() -> text(query, R.id.result_balance).length() > 0);
		assertEquals("20240003", text(query, R.id.result_gjj_accountid));
	}

	@Test
	public void refreshImageShowsANewCaptcha() throws Exception {
		android.graphics.Bitmap shown = query.captchaImage;
		query.findViewById(R.id.refresh_imageview).performClick();
		// Waits until the server has issued the new code, then until captchaImage is a different
		// bitmap object.
		server.nextCode();
		waitFor(() -> query.captchaImage != shown);
	}

	@Test
	public void wrongCodeShowsTheServersMessage() throws Exception {
		// Adding one modulo 10000 and padding to four digits always differs from the issued code,
		// e.g. 9999 becomes 0000.
		submit("20240001", "110101199001010011", String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("验证码错误，请重新输入", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unknownAccountShowsTheServersMessage() throws Exception {
		submit("20240001", "110101199001010022", code);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("账号或身份证号不正确", ShadowToast.getTextOfLatestToast());
		// A rejected query leaves the result fields empty.
		assertEquals("", text(query, R.id.result_balance));
	}

	@Test
	public void unreachableServerShowsTheRequestError() throws Exception {
		// Binding port 0 gets a free port, and closing the socket at once leaves nothing
		// listening, so connecting there fails.
		try (ServerSocket closed = new ServerSocket(0)) {
			NetworkManager.getInstance().baseUrl = "http://127.0.0.1:" + closed.getLocalPort();
		}
		submit("20240001", "110101199001010011", code);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("请求错误"));
	}
}
