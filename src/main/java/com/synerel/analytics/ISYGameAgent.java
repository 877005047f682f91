/*
 * Public facade that forwards each call to the GameAgent singleton. Consume maps to GameAgent.use,
 * and the other methods keep their names. getInstance is synchronized and makes sure a GameAgent
 * exists, but each forwarding method fetches it again through GameAgent.getInstance.
 */
package com.synerel.analytics;

import android.content.Context;

public class ISYGameAgent {
	private static ISYGameAgent instance = null;
	private static GameAgent isygame = null; 
	
	public static synchronized ISYGameAgent getInstance() {
		if (instance == null) {
			instance = new ISYGameAgent();
		}
		if(isygame==null){
			isygame = GameAgent.getInstance();
		}
		return instance;
	}
	
	public void init(final Context context){
		GameAgent.getInstance().init(context);
	}
	public void onResume(final Context context){
		GameAgent.getInstance().onResume(context);
	}
	public void onPause(final Context context){
		GameAgent.getInstance().onPause(context);
	}
	public String distribution(final Context context){
		return GameAgent.getInstance().distribution(context);
	}
	/**
	 * Returns GameAgent.pay's order id, or "" when that call fails or is skipped.
	 */
	public String pay(final Context context,final String sdkid,final String tradeId,final String appFeeId,
			final String item,final String fee){
		return GameAgent.getInstance().pay(context, sdkid, tradeId, appFeeId, item, fee);
	}
	public void payCallBack(final Context context,final String orderid,final String other_orderid,final String payStatus,
			final String item){
		GameAgent.getInstance().payCallBack(context, orderid, other_orderid, payStatus, item);
	}
	/**
	 * This is the only renamed call: num and level pass straight through to use as ints.
	 */
	public void Consume(final Context context,final String item, int num,final int level){
		GameAgent.getInstance().use(context, item, num, level);
	}
	public void endpass(final Context context,final String pass,final String passName,final String level,final String status){
		GameAgent.getInstance().endpass(context, pass, passName, level, status);
	}
	public void joinpass(final Context context,final String pass,final String passName,final String level){
		GameAgent.getInstance().joinpass(context, pass, passName, level);
	}

}
