/*
 * Lazily created singleton that runs HTTP requests off the calling thread and hands results back
 * through its handler. get and post both call request, which wraps the service type, callback,
 * method and params in an HttpRequestTask and starts it on a new TaskThread. When handleResponse
 * is given an outcome, it logs it and wraps it in a CallbackDispatcher. dispatchResult then posts
 * that dispatcher as a what = 1 message, the code NetworkHandler acts on. The cookie store and
 * base URL belong to the single instance, so every caller shares them.
 */
package com.dalnoto.szgjj;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.Map;

import org.apache.http.client.CookieStore;
import org.apache.http.impl.client.BasicCookieStore;

public class NetworkManager {
	CookieStore cookieStore;
	private static NetworkManager instance = null;
	/**
	 * Read from the system property szgjj.baseUrl; the built-in default applies only when that
	 * property is unset.
	 */
	String baseUrl = System.getProperty("szgjj.baseUrl", "http://app.fund.example:7001");

	@SuppressLint({ "HandlerLeak" })
	private Handler handler = new NetworkHandler(this);

	private NetworkManager() {
		cookieStore = new BasicCookieStore();
	}

	/**
	 * The first call creates the instance and later calls return that same object, so all requests
	 * share one cookie store and one handler.
	 */
	public static NetworkManager getInstance() {
		if (instance == null) {
			instance = new NetworkManager();
		}
		return instance;
	}

	/**
	 * Maps a service type to its path relative to the base URL; None and any unlisted type give an
	 * empty path.
	 */
	String getServicePath(NetworkServiceType type) {
		String servicePath = "";
		switch (type) {
		case GJJNetWorkServiceType_None:
			servicePath = "";
			break;

		case GJJNetWorkServiceType_ImgCode:
			servicePath = "pages/code.jsp";
			break;

		case GJJNetWorkServiceType_QueryBalance:
			servicePath = "accountQuery";
			break;

		default:
			servicePath = "";
		}
		return servicePath;

	}

	/**
	 * Joins the entries as key=value pairs separated by "&", in the map's key-set order, with no
	 * trailing "&". For example, keys a then b with values 1 and 2 give "a=1&b=2", and an empty
	 * map gives "". Keys and values go in as given, and each must be a String or a cast throws
	 * ClassCastException.
	 */
	String buildQuery(Map params) {

		String[] keys = (String[]) params.keySet()
				.toArray(new String[0]);
		String query = "";

		for (int i = 0; i < keys.length; ++i) {
			String key = keys[i];
			query = query + key + "=" + (String) params.get(key);

			if ((i + 1) != keys.length)
				query = query + "&";
		}

		return query;
	}

	void handleResponse(ResponseCallback callback, boolean succeed,
			byte[] data, String error) {

		if (succeed) {
			DebugLog.log("后台返回data=" + new String(data));
		} else {
			DebugLog.log("请求失败error=" + error);
		}
		// Logging happens on the calling thread; the callback itself runs later, when the handler
		// processes the posted dispatcher.
		dispatchResult(new CallbackDispatcher(this, callback, succeed, data,
				error));
	}

	public void request(NetworkServiceType type, float timeout, Map params,
			ResponseCallback callback, String method) {
		// Returns at once after starting a new thread for this request; the outcome reaches the
		// callback later.
		runRequest(new HttpRequestTask(this, type, callback, method, params));
	}

	protected final void dispatchResult(Deliverable deliverable) {
		Message message = new Message();
		// 1 is the only what value NetworkHandler delivers, so both sides must keep using it.
		message.what = 1;
		message.obj = deliverable;
		handler.sendMessage(message);
	}

	protected final void runRequest(NetworkTask task) {
		new TaskThread(this, task).start();
	}

	public void get(NetworkServiceType type, float timeout, Map params,
			ResponseCallback callback) {
		request(type, timeout, params, callback, "GET");
	}

	public void post(NetworkServiceType type, float timeout, Map params,
			ResponseCallback callback) {
		request(type, timeout, params, callback, "POST");
	}

}
