package com.synerel.analytics.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.util.Log;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;

public class Tools {
	/**
	 * 统计服务器地址，系统属性 isy.server 可改写
	 */
	public static String getServer() {
		return System.getProperty("isy.server", "http://203.0.113.10:8054");
	}

	/**
	 * 双卡获取信息
	 * 
	 * 返回运营商编号：1 移动，2 联通，3 电信，0 未知
	 */
	public static int GetOperators(Context cxt) {
		// Stays empty unless the SIM check passes, so no prefix matches and the method returns 0.
		String SIMNumber = "";
		int mobileIndex = 0;
		if (SimState.getCurrentSimState(cxt).isSimState())
			SIMNumber = SystemInfo.getMTKDoubleSIMInfo(cxt);
		// The leading five digits of the SIM number pick the operator code; each prefix appears in
		// exactly one branch.
		if (!"".equals(SIMNumber)
				&& (SIMNumber.startsWith("46000") || SIMNumber
						.startsWith("46002") || SIMNumber.startsWith("46007") || SIMNumber
							.startsWith("46020"))) {
			mobileIndex = 1;
		} else if (!"".equals(SIMNumber)
				&& (SIMNumber.startsWith("46001") || SIMNumber
						.startsWith("46006"))) {
			mobileIndex = 2;
		} else if (!"".equals(SIMNumber)
				&& (SIMNumber.startsWith("46003") || SIMNumber
						.startsWith("46005") || SIMNumber.startsWith("46011"))) {
			mobileIndex = 3;
		}

		return mobileIndex;
	}

	/**
	 * 拿到返回报文实体之后，进行相关处理
	 */
	public static String getBody(HttpEntity entity) {
		try {
			// Consumes the entity content, so the body can be read only once per response.
			return EntityUtils.toString(entity);
		} catch (Exception e) {
			IsyLog.showSaveLog("====", "处理entity错误" + entity + " , "
					+ e.getMessage() + " , " + e.getStackTrace());
			// Any read failure yields null rather than an exception, so callers must check for
			// null.
			return null;
		}
	}

	/**
	 * 检查当前网络是否需要代理（如CMWAP）
	 */
	public static boolean isNeedProxy(Context mContext) {
		try {
			ConnectivityManager manager = (ConnectivityManager) mContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = manager.getActiveNetworkInfo();
			// A Wi-Fi connection never uses a proxy, even if a default proxy host is set.
			if (null != ni && ni.getType() == ConnectivityManager.TYPE_WIFI) {
				return false;
			}
			String proxyHost = Proxy.getDefaultHost();
			if (proxyHost != null && !proxyHost.equals("")) {
				return true;
			}
		} catch (Exception e) {
		}
		// Also reached when lookup throws or no default proxy host is configured.
		return false;
	}

	/***
	 * 通过网络接口取数据
	 */
	public static HttpResponse getContentByCMWAP(String url, Header[] headers,
			Context mContext) {
		HttpResponse httpResponse = null;
		try {
			DefaultHttpClient client = new DefaultHttpClient();
			HttpGet get = new HttpGet(url);
			int workMode = SystemInfo.getNetworkState(mContext);
			System.out.println("网络类型：" + workMode);
			if (isNeedProxy(mContext)) {
				HttpHost proxy = null;
				// Only these work modes get a fixed proxy host on port 80; every other mode takes
				// the system default host and port.
				if (workMode == SystemInfo.TYPE_CM_CU_WAP) {
					// 10.0.0.172
					proxy = new HttpHost("10.0.0.172", 80, "http");
					client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,
							proxy);
				} else if (workMode == SystemInfo.TYPE_CT_WAP) {
					// 10.0.0.200
					proxy = new HttpHost("10.0.0.200", 80, "http");
					client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,
							proxy);
				} else if (workMode == SystemInfo.TYPE_OTHER_NET) {
					proxy = new HttpHost(Proxy.getDefaultHost(),
							Proxy.getDefaultPort(), "http");
					client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,
							proxy);
				} else {
					proxy = new HttpHost(Proxy.getDefaultHost(),
							Proxy.getDefaultPort(), "http");
					client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,
							proxy);
				}
			}
			// A null header array sends the request with the client's default headers only.
			if (headers != null) {
				get.setHeaders(headers);
			}
			httpResponse = client.execute(get);
		} catch (Exception e) {
			Log.i("=============", "网络类型：" + e.getMessage());
			IsyLog.d("ISYLOG", e.getMessage()
							+ "=================================================获取协议异常！");
		}
		// Null when the request threw; the error is only logged.
		return httpResponse;
	}

	/*** 生成默认Header值 */
	public static Header[] getHeadersByDefault(Context context) {
		// The array size must match the eight entries filled below, or a slot stays null.
		Header[] header = new Header[8];
		header[0] = new BasicHeader("mobileModel", Build.MODEL);
		header[1] = new BasicHeader("osVersion", Build.VERSION.SDK_INT + "");
		header[2] = new BasicHeader("netMode",
				SystemInfo.getNetworkInfo(context));
		header[3] = new BasicHeader("sdkVersion", "1.1.0");
		header[4] = new BasicHeader("package",
				SystemInfo.getPackageName(context));
		header[5] = new BasicHeader("clientmobile",
				SystemInfo.getNativePhoneNumber(context));
		// 获取双卡IMSI序列
		String tempImsi = "";
		if (SimState.getCurrentSimState(context).isSimState())// 验证SIM卡是否正确
			tempImsi = SystemInfo.getMTKDoubleSIMInfo(context);
		// Sent as an empty string when the SIM check fails.
		header[6] = new BasicHeader("mobileimsi", tempImsi);
		header[7] = new BasicHeader("mobileimei", SystemInfo.getIMEI(context));
		return header;
	}
}
