/*
 * Each public method first checks the network through NetManage and reads the app id and channel
 * from SystemInfo. It then either starts a new Thread running one of the task classes or, for
 * distribution and pay, makes the request on the calling thread and parses the JSON reply. Session
 * timing spans two calls: onResume saves a timestamp through SharePreferUtil and onPause reads it
 * back as the start time, so onResume must run before its matching onPause.
 */
package com.synerel.analytics;

import android.content.Context;

import com.synerel.analytics.util.IsyLog;
import com.synerel.analytics.util.NetManage;
import com.synerel.analytics.util.SharePreferUtil;
import com.synerel.analytics.util.SystemInfo;
import com.synerel.analytics.util.Tools;

import java.net.URLEncoder;
import java.util.Date;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.json.JSONObject;

public class GameAgent {
	/**
	 * Created by getInstance on the first call and returned on every later call.
	 */
	public static GameAgent isygame;
	public static GameAgent getInstance() {
		if (isygame == null) {
			isygame = new GameAgent();
		}
		return isygame;
	}
	// 网络是否无法连接
	private static boolean isNetworkUnavailable(Context context) {
		// Reports the network as unavailable unless both checks pass: a false from either
		// isDataConnected or checkNetworkConnection gives true.
		NetManage netManager = new NetManage(context);
		final boolean enablecmwap = netManager.isDataConnected();
		final boolean isNetworkAvailable = netManager.checkNetworkConnection(context);
		if (!enablecmwap || !isNetworkAvailable) {
			return true;
		}
		return false;
	}
	
	public void init(final Context context){
		
		if(!isNetworkUnavailable(context)){
			final String appId = SystemInfo.GetAppID(context);
			final String appChannel = SystemInfo.GetAppChannel(context);
			// If the app id or the channel is the empty string, no thread is started and init does
			// nothing.
			if(!"".equals(appId) && !"".equals(appChannel)){
					Thread thInit = new Thread(new InitTask(this, appId, appChannel,context));
					thInit.start();			
			}
		}
	}
	public void onResume(final Context context){
		// The time is stored in milliseconds since the epoch, and onPause later reads it back as
		// the session start.
		Date date = new Date();
		Long startTime = date.getTime();
		SharePreferUtil.getInstance().setLastCallTime(context, startTime);
	}
	public void onPause(final Context context){
		Date date = new Date();
		Long endTime = date.getTime();
		// This is the value from the latest onResume. If onPause runs twice with no onResume in
		// between, both reports carry the same start time.
		Long startTime = SharePreferUtil.getInstance().getLastCallTime(context);
		
		if(!isNetworkUnavailable(context)){
			final String appId = SystemInfo.GetAppID(context);
			final String appChannel = SystemInfo.GetAppChannel(context);
			if(!"".equals(appId) && !"".equals(appChannel)){
				Thread thPause = new Thread(new PauseTask(this,appId,appChannel,startTime,endTime,context));
				thPause.start();				
	
			}
		}
	}
	/**
	 * Blocks the calling thread on the request and returns the server's "id" field. It falls back
	 * to defaultSdkId when offline, when the app id or channel is empty, or when the reply has no
	 * entity. An exception, such as a reply without "id", leaves the result as the empty string
	 * instead of the fallback.
	 */
	public String distribution(final Context context){
		String sdkid = "";
		
		if(!isNetworkUnavailable(context)){
			final String appId = SystemInfo.GetAppID(context);
			final String appChannel = SystemInfo.GetAppChannel(context);
			if(!"".equals(appId) && !"".equals(appChannel)){
		        try {
					final String url = String.format(
							Tools.getServer() + "/api/distribution.ashx?appid=%s&appchannel=%s",
							appId,appChannel);

					final Header[] headers = Tools.getHeadersByDefault(context);
	
					final HttpResponse response = Tools
							.getContentByCMWAP(url,headers,context);
	
					final HttpEntity entity = response.getEntity();
	
					if (entity != null) {
	
						final String jsonInfo = Tools.getBody(entity);
						final JSONObject jsonObj;
						jsonObj = new JSONObject(jsonInfo);
		                sdkid = jsonObj.getString("id");
					}
					else{
						sdkid = defaultSdkId(context);
					}
				}
		        catch (Exception e) {
					IsyLog.e("ISYLOG","导致错误的情况有，1：网络无法连接，2：话费协议获取失败，"+e.getMessage());
				}
			}
			else{
				sdkid = defaultSdkId(context);
			}
		}
		else{
			sdkid = defaultSdkId(context);
		}
		return sdkid;
	}
	/**
	 * Maps the code from Tools.GetOperators to an sdk id: 1 gives "1", 2 gives "3", 3 gives "4",
	 * and any other value keeps the initial "1".
	 */
	public String defaultSdkId(final Context context){
		String sdkId = "1";
		int op = Tools.GetOperators(context);
		if (op == 1) {
			sdkId = "1";
		}
		else if (op == 2) {
			sdkId = "3";
		}
		else if (op == 3) {
			sdkId = "4";
		}
		return sdkId;
	}
	/**
	 * Registers a purchase synchronously and returns the server's "orderid". It returns "" when
	 * offline, when the app id or channel is empty, when the reply has no entity, or when anything
	 * throws. Only item is URL-encoded; the other values go into the query as given.
	 */
	public String pay(final Context context,final String sdkid,final String tradeId,final String appFeeId,final String item,final String fee){
		String orderid="";
		if(!isNetworkUnavailable(context)){
			final String appId = SystemInfo.GetAppID(context);
			final String appChannel = SystemInfo.GetAppChannel(context);
			if(!"".equals(appId) && !"".equals(appChannel)){
		        try {
				final String url = String
						.format(Tools.getServer() + "/api/pay.ashx?appid=%s&appchannel=%s&sdkid=%s&tradeId=%s&appfeeid=%s&item=%s&fee=%s",
								appId, appChannel, sdkid, tradeId,
								appFeeId, URLEncoder.encode(item, "UTF-8"), fee);

				final Header[] headers = Tools.getHeadersByDefault(context);
	
				final HttpResponse response = Tools
						.getContentByCMWAP(url, headers, context);
	
				final HttpEntity entity = response.getEntity();
	
				if (entity != null) {
	
					final String jsonInfo = Tools.getBody(entity);
					final JSONObject jsonObj = new JSONObject(jsonInfo);
					orderid = jsonObj.getString("orderid");
					// This only runs after getString succeeded on the line above, so a reply
					// without "orderid" stores nothing.
					SharePreferUtil.getInstance().setOrderID(context, jsonObj.getString("orderid"));
				}
	
			} catch (Exception e) {
				IsyLog.e("ISYLOG","导致错误的情况有，1：网络无法连接，2：话费协议获取失败，"+e.getMessage());
	
			}
			}
		}		
		return orderid;
	}
	public void payCallBack(final Context context,final String orderid,final String other_orderid,final String payStatus,final String item){
		// An empty orderid, which is what pay returns on failure, skips the report; a null orderid
		// still passes this check.
		if (!"".equals(orderid)) {
			if(!isNetworkUnavailable(context)){
				final String appId = SystemInfo.GetAppID(context);
				final String appChannel = SystemInfo.GetAppChannel(context);
				if(!"".equals(appId) && !"".equals(appChannel)){
					Thread thpayCallBack = new Thread(new PayCallbackTask(this, appId, appChannel,other_orderid,payStatus,item,orderid,context));
					thpayCallBack.start();				
	
				}
			}
		}		
	}
	
	public void use(final Context context,final String item,final int num,final int level){
		
		if(!isNetworkUnavailable(context)){
			final String appId = SystemInfo.GetAppID(context);
			final String appChannel = SystemInfo.GetAppChannel(context);
			if(!"".equals(appId) && !"".equals(appChannel)){
				Thread thuse = new Thread(new UseTask(this, appId, appChannel,item,num,level,context));
				thuse.start();				

			}
		}
	}

	public void joinpass(final Context context,final String pass,final String passName,final String level){
		if(!isNetworkUnavailable(context)){
			final String appId = SystemInfo.GetAppID(context);
			final String appChannel = SystemInfo.GetAppChannel(context);
			Date date = new Date();
			// The start time is taken on the calling thread at call time, not when the background
			// request runs.
			Long startTime = date.getTime();
			if(!"".equals(appId) && !"".equals(appChannel)){
				Thread thjoinpass = new Thread(new JoinPassTask(this, appId, appChannel,pass,passName,level,startTime,context));
				thjoinpass.start();				

			}
		}
	}
	public void endpass(final Context context,final String pass,final String passName,final String level,final String status){
		if(!isNetworkUnavailable(context)){
			final String appId = SystemInfo.GetAppID(context);
			final String appChannel = SystemInfo.GetAppChannel(context);
			Date date = new Date();
			// The end time is likewise taken at call time, before the id check, not when the
			// thread sends it.
			Long endTime = date.getTime();
			if(!"".equals(appId) && !"".equals(appChannel)){
				Thread thendpass = new Thread(new EndPassTask(this, appId, appChannel,pass,passName,level,endTime,status,context));
				thendpass.start();				

			}
		}
	}


}
