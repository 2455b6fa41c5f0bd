/*
 * Tests entry points callable without a screen. LoanCalculator's formulas are checked on numbers
 * small enough to follow by hand. NetworkManager is checked for its failure messages and query
 * building, and DebugLog for its on/off switch.
 */
package com.dalnoto.szgjj;

import static org.junit.Assert.*;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

	@Test
	public void loanCalculatorFormulasOnAKnownCase() {
		// 0.048/12 = 0.004 a month. Equal principal on 120000 over 120 months repays 1000 each
		// month, so month 1 adds 480 of interest (1480), month 2 adds 476 on 119000, and the last
		// month adds 4 on the final 1000 (1004).
		assertEquals(0.004, LoanCalculator.toMonthlyRate(0.048), 1e-12);
		double[] payments = LoanCalculator.computeEqualPrincipalPayments(120000, 0.048, 10);
		assertEquals(120, payments.length);
		assertEquals(1480.00, payments[0], 0);
		assertEquals(1476.00, payments[1], 0);
		assertEquals(1004.00, payments[119], 0);
		// 6% over 10 years gives the annuity 120000 × 0.005 / (1 − 1.005^−120) = 1332.25.
		assertEquals(1332.25, LoanCalculator.computeEqualInstallment(120000, 0.06, 10), 0);
	}

	/** Delivers one request's outcome as "success|error", having checked that it came on the main thread. */
	static String outcome(NetworkServiceType type, String method) throws Exception {
		// The one-element array lets the callback hand its result out. waitFor keeps idling the
		// main looper until the callback, posted there from another thread, has set it.
		final String[] result = new String[1];
		NetworkManager.getInstance().request(type, 10.0f, new LinkedHashMap(), (success, bytes, error) -> {
			assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
			result[0] = success + "|" + error;
		}, method);
		Screens.waitFor(() -> result[0] != null);
		return result[0];
	}

	@Test
	public void requestsFailWithoutAPathOrWithAStatusOtherThan200() throws Exception {
		// A type without a path fails at once with 未设置接口. Against the fund server, a GET to the
		// balance query gets status 405, which the message carries.
		assertEquals("false|未设置接口", outcome(NetworkServiceType.GJJNetWorkServiceType_None, "GET"));
		FundServerProcess server = new FundServerProcess();
		try {
			// baseUrl is a field of the shared singleton, so every test that uses a server sets it
			// itself.
			NetworkManager.getInstance().baseUrl = server.url;
			assertEquals("false|请求错误405", outcome(NetworkServiceType.GJJNetWorkServiceType_QueryBalance, "GET"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void getJoinsParamsAsAQueryString() {
		Map params = new LinkedHashMap();
		// An empty map gives an empty string. Entries join as key=value with & in the map's order,
		// which LinkedHashMap keeps as inserted.
		assertEquals("", NetworkManager.getInstance().buildQuery(params));
		params.put("accnum", "20240001");
		params.put("yzm", "1765900000");
		assertEquals("accnum=20240001&yzm=1765900000", NetworkManager.getInstance().buildQuery(params));
	}

	@Test
	public void debugLogPrintsOnlyWhenEnabled() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			DebugLog.log("hidden");
			DebugLog.debugEnabled = true;
			DebugLog.log("shown");
			DebugLog.log((Object) Integer.valueOf(7));
		} finally {
			DebugLog.debugEnabled = false;
			System.setOut(out);
		}
		// Only the two calls made while enabled are printed, each followed by the platform line
		// separator. The Integer prints as 7.
		assertEquals("shown" + System.lineSeparator() + "7" + System.lineSeparator(), printed.toString());
	}
}
