package com.dalnoto.szgjj;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * Performs one HTTP request for NetworkManager and reports the outcome through
 * owner.handleResponse. The service type is mapped to a path and joined to baseUrl. The request is
 * sent as GET with a query string, or as POST with a UTF-8 form body built from params. The
 * owner's cookie store is attached to every request, so cookies set by one response go out with
 * later ones. A 200 status yields the body bytes; any other status or exception yields a failure
 * message.
 */
class HttpRequestTask implements NetworkTask {

	private final NetworkServiceType serviceType;
	private final ResponseCallback callback;
	private final String method;
	private final Map params;
	
	final NetworkManager owner;
	
	HttpRequestTask(NetworkManager owner, NetworkServiceType servType, ResponseCallback respCallback, String method, Map params) {
		this.owner = owner;
		this.serviceType = servType;
		this.callback = respCallback;
		this.method = method;
		this.params = params;
	}
	
	@Override
	public void execute() {
		HttpRequestBase req = null;
		String path = owner.getServicePath(serviceType);
		// A type with no configured path reports "未设置接口" and sends nothing.
		if (path==null || path.length()==0) {
			owner.handleResponse(callback, false, null, "未设置接口");
			return;
		}
		
		String url = String.format("%s/%s", owner.baseUrl, path);
		
		if (method.equalsIgnoreCase("GET")) {
			String data = owner.buildQuery(params);
			if (data!=null && data.length()!=0) {
				url = String.format("%s?%s", url, data);
			}
			HttpGet httpGet = new HttpGet(url);
			req = httpGet;
			DebugLog.log("getUrl = " + url);
		}
		else if (method.equalsIgnoreCase("POST")) {
			HttpPost httpPost = new HttpPost(url);
			req = httpPost;
			DebugLog.log("postUrl = " + url + "\npostData = " + owner.buildQuery(params));
			try
			{
				List<NameValuePair> paramsList = new ArrayList<NameValuePair>();  
				
				// Every key and value is cast to String, so params must hold only strings.
				for (Object obj : params.keySet()) {
					paramsList.add(new BasicNameValuePair( (String)obj, (String)params.get(obj)));
				}
				
				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(paramsList, HTTP.UTF_8); 
	            httpPost.setEntity(entity);  
			}
			catch (UnsupportedEncodingException ue) {
				owner.handleResponse(callback, false, null, "post数据格式错误");
			}
		}
		
		try
		{
			// Connecting and each wait for data are limited to 10 seconds; a timeout ends in the
			// IOException branch.
			HttpClient httpClient = new DefaultHttpClient();
			
			// 设置连接超时和 Socket 超时
			httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10*1000);
			httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 10*1000);

			HttpContext httpContext = new BasicHttpContext();
			// Using owner.cookieStore instead of a fresh store keeps session cookies across
			// separate requests.
			httpContext.setAttribute(ClientContext.COOKIE_STORE, owner.cookieStore);

			HttpResponse httpResp = httpClient.execute(req, httpContext);
			
			List<Cookie> cookies = owner.cookieStore.getCookies();
			for (Cookie ck : cookies) {
				DebugLog.log(ck);
			}
			
			// Only exactly 200 counts as success; a 404, for instance, reports "请求错误404".
			if(httpResp.getStatusLine().getStatusCode()==200) {
				HttpEntity entity = httpResp.getEntity();
				byte[] data = EntityUtils.toByteArray(entity);
				owner.handleResponse(callback, true, data, null);
			}
			else {
				owner.handleResponse(callback, false, null, "请求错误"+httpResp.getStatusLine().getStatusCode());
			}
		}
		catch (ClientProtocolException cpe) {
			owner.handleResponse(callback, false, null, "请求错误"+cpe.getLocalizedMessage());
		}
		catch (IOException ioe) {
			owner.handleResponse(callback, false, null, "请求错误"+ioe.getLocalizedMessage());
		}
		catch (Exception e) {
			owner.handleResponse(callback, false, null, "请求错误"+e.getLocalizedMessage());
		}
	}
}
