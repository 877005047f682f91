/*
 * Sends the init report for an app id and channel on the thread that GameAgent.init starts, as one
 * GET to the init endpoint with the default headers from Tools. Any exception is caught and
 * logged, and nothing is retried.
 */
package com.synerel.analytics;

import android.content.Context;

import com.synerel.analytics.util.IsyLog;
import com.synerel.analytics.util.Tools;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

final class InitTask implements Runnable {

    private final String appId;
    private final String appChannel;
    private final Context context;

    InitTask(GameAgent agent, String appId, String appChannel,Context context) {
        super();
        this.appId = appId;
        this.appChannel = appChannel;
        this.context = context;
    }

    @Override
    public final void run() {
    	 try {
	        // Neither value is URL-encoded; GameAgent only checks that both are non-empty.
	        final String url = String.format(Tools.getServer() + "/api/init.ashx?appid=%s&appchannel=%s",appId,appChannel);
	
	        final Header[] headers = Tools.getHeadersByDefault(context);
	
	        final HttpResponse response = Tools.getContentByCMWAP(url,headers,context);

	        final HttpEntity entity = response.getEntity();

     } catch (Exception e) {
    	 IsyLog.e("ISYLOG","导致错误的情况有，1：网络无法连接，2：话费协议获取失败，"+e.getMessage());

     }
        
    }

   
}
