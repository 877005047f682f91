/*
 * Routes a game's in-app purchases and exit prompts to one of several billing SDKs, chosen by the
 * value of SDKPlus.msdkid. The game calls getInstance, then init with a SdkCallBack, registers
 * products with addIapData, and later calls doBilling with a game product ID. doBilling first
 * obtains an order ID from ISYGameAgent on a background thread and stores it in the static
 * pOrderid. It then dispatches on the UI thread to mmPay, miguPay, liantongPay or dianxinPay. Each
 * pay path reports to the game through onBillingResult and to ISYGameAgent through payCallBack.
 */
package com.briratix.sdkplus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.synerel.analytics.ISYGameAgent;
import com.unicom.dcLoader.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

/**
 * Lazy singleton: the callback, product table and per-SDK init flags live on the one shared
 * instance.
 */
public class BillingPlus {
	// 单例模式
	private static BillingPlus uniqueInstance = null;
	/**
	 * Runs once, from getInstance, and resets the same fields their declarations already set.
	 */
	private BillingPlus() {
		mCallback = null;
		misBilling = false;
		miapDataList.clear();
		miguInit = false;
		mmInit = false;
		liantongInit=false;
		dianxinInit=false;
	}
	
	/**
	 * Result strings passed to SdkCallBack.onBillingResult; they are null until init assigns them.
	 */
	public String SUCCESS;
	public String CANCELLED;
	public String EXTRA_SENDSMS_TIMEOUT;
	public String FAILED;
	public String NONE;
	public String SUBSCRIBED;
	
	/**
	 * Set by init; every pay and exit path calls it.
	 */
	private SdkCallBack mCallback = null;
	private boolean misBilling = false;
	/**
	 * Searched linearly by the getIapDataBy methods, so with duplicate IDs the earliest added
	 * product wins.
	 */
	private List<IapData> miapDataList = new ArrayList<IapData>();
	/**
	 * Returns the current msdkid, which SDKPlus.onLoad and its background thread may have changed.
	 */
	public String getOper()
	{
		return SDKPlus.msdkid;
	}
	/**
	 * Creates the instance on the first call and returns that same instance afterwards.
	 */
	public static BillingPlus getInstance() {
		if (uniqueInstance == null) {
			uniqueInstance = new BillingPlus();
		}
		return uniqueInstance;
	}
	/**
	 * One purchasable product: ID is the game's key, maidingID goes to ISYGameAgent.pay, and each
	 * other ID is used only by the matching SDK's pay path.
	 */
	public class IapData {
		public int ID;   // 进行计费的ID，游戏自己维护
		public String name; // 计费的名字
		public int price;   // 计费金额
		public String maidingID;
		public String miguID;
		public String unicomID;
		public String mmID;
		public String teleID;
		
	};
	/**
	 * Order ID from the latest ISYGameAgent.pay; each doBilling overwrites it, and later SDK
	 * callbacks report whatever value it holds when they fire.
	 */
	public static String pOrderid;
	private boolean miguInit=false;
	/**
	 * miguInit becomes true as soon as initializeApp returns, without waiting for any callback.
	 */
	public void initMigu(Activity act)
	{
		GameInterface.initializeApp(act);
		miguInit=true;
	}
	private boolean mmInit=false;
	/**
	 * Unlike the other inits, mmInit turns true only later, inside onInitFinish. Until then mmPay
	 * fails at once. An exception from setAppInfo is only printed, and init is still attempted.
	 */
	public void initMM(final Activity act)
	{
		Purchase.getInstance();
		try {
			Purchase.getInstance().setAppInfo("300009310257",
					"7403D445589FF88692611DF6ADBD2A75", 1);
		} catch (Exception e) {
			e.printStackTrace();
		} // 设置应用信息

		
		try {// 初始化计费
			Log.e("BillingPlus","initMM start");
			Purchase.getInstance().init(act, new OnPurchaseListener() {

				@Override
				public void onAfterApply() {
					
					Log.e("BillingPlus","initMM end mmInit="+mmInit);
				}

				@Override
				public void onAfterDownload() {
					
					Log.e("BillingPlus","initMM end mmInit="+mmInit);

				}

				@Override
				public void onBeforeApply() {
					
					Log.e("BillingPlus","initMM end mmInit="+mmInit);

				}

				@Override
				public void onBeforeDownload() {
					
					Log.e("BillingPlus","initMM end mmInit="+mmInit);

				}

				@Override
				public void onBillingFinish(String code,
                                            HashMap<String, Object> params) {
					Log.e("BillingPlus","initMM end mmInit="+mmInit);
				}

				@Override
				public void onInitFinish(String code) {
					// Set whatever the code is, so a failed init still enables mmPay.
					mmInit = true;
					Log.e("BillingPlus","initMM end mmInit="+mmInit);
				}

				@Override
				public void onQueryFinish(String code,
                                          HashMap<String, Object> params) {
					Log.e("BillingPlus","initMM end mmInit="+mmInit);
				}

				@Override
				public void onUnsubscribeFinish(String code) {
					Log.e("BillingPlus","initMM end mmInit="+mmInit);
				}

			});
		} catch (Exception e) {
			Log.e("BillingPlus","initMM end mmInit="+mmInit);
			e.printStackTrace();
		}
	}
	
	private boolean dianxinInit;
	/**
	 * dianxinInit is set right after EgamePay.init returns.
	 */
	public void initDianxin(Activity act)
	{
		EgamePay.init(act);  
		dianxinInit=true;
	}

	
	private boolean liantongInit;
	/**
	 * Only sets the flag; the Utils SDK itself is initialized in SDKPlus.onLoad.
	 */
	public void initLiantong(Activity act)
	{
		liantongInit=true;
	}
	
	/**
	 * Must run before doBilling or exit, because it stores the callback and the result strings.
	 * NONE, SUBSCRIBED and EXTRA_SENDSMS_TIMEOUT all equal "4". msdkid "1" or "2" initializes both
	 * GameInterface and Purchase, "3" Utils and "4" EgamePay; any other value initializes nothing.
	 */
	public void init(Activity act,SdkCallBack callback) {
		mCallback = callback;
		SUCCESS = "1";
		CANCELLED = "3";
		EXTRA_SENDSMS_TIMEOUT = "4";
		FAILED = "2";
		NONE = "4";
		SUBSCRIBED = "4";
		
		if(SDKPlus.msdkid.equals("1")||SDKPlus.msdkid.equals("2"))
		{
			initMigu(act);
			initMM(act);
		}
		else if(SDKPlus.msdkid.equals("3"))
			initLiantong(act);
		else if(SDKPlus.msdkid.equals("4"))
			initDianxin(act);

	}

	/**
	 * new String(...) throws NullPointerException on a null argument, so callers pass empty
	 * strings for unused SDK IDs; the lookups below also call equals on these fields.
	 */
	public void addIapData(int id, String name, int price, String maidingid,
                           String miguid, String unicomid,String mmid,String teleid) {
		IapData idt = new IapData();
		idt.ID = id;
		idt.name = new String(name);
		idt.price = price;
		idt.maidingID = new String(maidingid);
		idt.miguID = new String(miguid);
		idt.unicomID = new String(unicomid);
		idt.mmID = new String(mmid);
		idt.teleID = new String(teleid);
		miapDataList.add(idt);
	}

	/**
	 * Returns the first product whose ID matches, or null when none does.
	 */
	public IapData getIapDataByID(int id) {
		for (int i = 0; i < miapDataList.size(); i++) {
			if (miapDataList.get(i).ID == id)
				return miapDataList.get(i);
		}
		return null;
	}

	/**
	 * These SDK-ID lookups let the pay callbacks map the code an SDK returns back to the game
	 * product; each returns null on no match.
	 */
	public IapData getIapDataBymiguID(String miguid) {
		for (int i = 0; i < miapDataList.size(); i++) {
			if (miapDataList.get(i).miguID.equals(miguid))
				return miapDataList.get(i);
		}
		return null;
	}

	public IapData getIapDataByUnicomID(String unicomid) {
		for (int i = 0; i < miapDataList.size(); i++) {
			if (miapDataList.get(i).unicomID.equals(unicomid))
				return miapDataList.get(i);
		}
		return null;
	}

	public IapData getIapDataBymmID(String mmid) {
		for (int i = 0; i < miapDataList.size(); i++) {
			if (miapDataList.get(i).mmID.equals(mmid))
				return miapDataList.get(i);
		}
		return null;
	}

	public IapData getIapDataByTeleID(String teleid) {
		for (int i = 0; i < miapDataList.size(); i++) {
			if (miapDataList.get(i).teleID.equals(teleid))
				return miapDataList.get(i);
		}
		return null;
	}
	
	/**
	 * 判断音乐是否开启
	 * @return
	 */
	public boolean isMusicEnable() {
		// Only msdkid "2" asks GameInterface; every other value reports music as enabled.
		if(SDKPlus.msdkid.equals("1"))
			return true;
		else if(SDKPlus.msdkid.equals("2"))
			return GameInterface.isMusicEnabled();
		else if(SDKPlus.msdkid.equals("3"))
			return true;
		else if(SDKPlus.msdkid.equals("4"))
			return true;
		return true;
	}

	/**
	 * 更多精彩游戏
	 * @param act
	 */
	public void moreGame(Activity act) {
		// Only "2" (GameInterface) and "4" (EgamePay) open a more-games page; other values do
		// nothing.
		if(SDKPlus.msdkid.equals("1"))
		{}
		else if(SDKPlus.msdkid.equals("2"))
			GameInterface.viewMoreGames(act);
		else if(SDKPlus.msdkid.equals("3"))
		{}
		else if(SDKPlus.msdkid.equals("4"))
			EgamePay.moreGame(act);
	}

	/**
	 * An unknown iapid returns silently without any callback. ISYGameAgent.pay runs off the UI
	 * thread; its result must be in pOrderid before the SDK pay methods read it, so they are
	 * posted to the UI thread only afterwards.
	 */
	public void doBilling(final Activity act,final int iapid) {
		final IapData idt=getIapDataByID(iapid);
		if(idt==null)
			return;
		new Thread(new Runnable() {
			public void run() {
				pOrderid=ISYGameAgent.getInstance().pay(act, SDKPlus.msdkid, "", idt.maidingID, idt.name, idt.price+"");
				Log.e("BillingPlus","ISYGameAgent.getInstance().pay(activity,"+SDKPlus.msdkid+", ,"+idt.maidingID+","+idt.name+","+idt.price+");");
				Log.e("BillingPlus","orderid="+pOrderid);

				act.runOnUiThread(new Runnable() {
					public void run() {
						// "1" goes to Purchase and "2" to GameInterface, although init prepares
						// both SDKs for either value.
						if (SDKPlus.msdkid.equals("1"))
							mmPay(act, iapid);
						else if (SDKPlus.msdkid.equals("2"))
							miguPay(act, iapid);
						else if (SDKPlus.msdkid.equals("3"))
							liantongPay(act, iapid);
						else if (SDKPlus.msdkid.equals("4"))
							dianxinPay(act, iapid);
					}
				});
			}
		}).start();

	}
	
	/**
	 * Does not check liantongInit; the Utils SDK pays with the product's unicomID.
	 */
	public void liantongPay(Activity act,int iapid)
	{
		IapData idt=getIapDataByID(iapid);
		String newOrderID = "0000000000maiding"+pOrderid;
		if(newOrderID.getBytes().length > 16)
			newOrderID = newOrderID.substring(newOrderID.getBytes().length - 16);
		Utils.getInstances().pay(act,idt.unicomID,new Utils.UnipayPayResultListener(){

			@Override
			public void PayResult(String arg0, int arg1, int arg2, String arg3) 
			{
				
				Log.e("BillingPlus", "arg0="+arg0+" arg1="+arg1+" arg2="+arg2+" arg3="+arg3);
				// arg1 为 1 表示支付成功
				String payid=arg0;
				// The last three characters of the returned code find the product, e.g. arg0
				// "90012345011" gives "011"; codes of three characters or fewer are used whole.
				if (arg0.length()>3)
					payid = payid.substring(arg0.length() - 3);
				// arg1 is passed as its decimal text, so 1 matches SUCCESS, while other values
				// reach the game as raw numbers.
				mCallback.onBillingResult(arg1+"",getIapDataByUnicomID(payid).ID, arg3);
				String rt="0";
				if(arg1==1)
					rt="1";
				// ISYGameAgent receives "1" only for arg1 == 1, and "0" for everything else.
				ISYGameAgent.getInstance().payCallBack(act, pOrderid, "", rt, "");
			}
			
		});
	}
	
	/**
	 * EgamePay identifies the product by toolsAlias = teleID, and each listener maps the returned
	 * toolsAlias back to the game ID.
	 */
	public void dianxinPay(final Activity act,int iapid)
	{
		final IapData idt=getIapDataByID(iapid);
		// Without init, the failure is reported synchronously and no payment is attempted.
		if(!dianxinInit)
		{
			mCallback.onBillingResult(FAILED,iapid, "");
			ISYGameAgent.getInstance().payCallBack(act, pOrderid, "", "0", "");
		}
		else
		{
			HashMap<String, String> payParams = new HashMap<String, String>();
			payParams.put("toolsAlias", idt.teleID);
			EgamePay.pay(act, payParams, new EgamePayListener() {		
				@Override
				public void paySuccess(Map<String, String> params) {
					mCallback.onBillingResult(SUCCESS,getIapDataByTeleID(params.get("toolsAlias")).ID, "");					
					ISYGameAgent.getInstance().payCallBack(act, pOrderid, "", "1", "");

				}
				
				@Override
				public void payFailed(Map<String, String> params, int errorInt) {
					mCallback.onBillingResult(FAILED,getIapDataByTeleID(params.get("toolsAlias")).ID, "");		
					ISYGameAgent.getInstance().payCallBack(act, pOrderid, "", "0", "");

				}
				
				@Override
				public void payCancel(Map<String, String> params) {
					mCallback.onBillingResult(CANCELLED,getIapDataByTeleID(params.get("toolsAlias")).ID, "");		
					ISYGameAgent.getInstance().payCallBack(act, pOrderid, "", "0", "");

				}
			});
		}
	}
	
	//miguID
	public void miguPay(final Activity act,final int iapid) {
		final IapData idt=getIapDataByID(iapid);
		final String newOrderID;
		
		// Pads pOrderid and keeps the last 16 bytes, e.g. "12345" gives the 22-byte
		// "0000000000maiding12345", and substring(6) yields "0000maiding12345"; byte and character
		// counts agree only for ASCII IDs.
		String tempOrderID = "0000000000maiding"+pOrderid;
		if(tempOrderID.getBytes().length > 16)
			newOrderID = tempOrderID.substring(tempOrderID.getBytes().length - 16);
		else
			newOrderID = tempOrderID;
		// Without init, the failure is reported at once, and the padded ID still goes to
		// ISYGameAgent.
		if(!miguInit)
		{
			mCallback.onBillingResult(FAILED,iapid, "");
			ISYGameAgent.getInstance().payCallBack(act, pOrderid, newOrderID, "0", "");
		}
		else
		{
			
			GameInterface.doBilling(act, true, true, idt.miguID, newOrderID, new GameInterface.IPayCallback() {

				@Override
				public void onResult(int resultCode, String miguId, Object arg2) {
					String mrt;
					// GameInterface code 1 maps to SUCCESS, 3 to CANCELLED, and 2 or any other
					// value to FAILED; arg2 is passed through as the information argument.
					if (resultCode == 1) {
						mrt = SUCCESS;
					} else if (resultCode == 2) {
						mrt = FAILED;
					} else if(resultCode == 3){
						mrt = CANCELLED;
					}else{
						mrt = FAILED;
					}
					mCallback.onBillingResult(mrt,getIapDataBymiguID(miguId).ID, arg2);
					String rt="0";
					if(resultCode==1)
						rt="1";
					// The padded ID is sent as the extra order reference.
					ISYGameAgent.getInstance().payCallBack(act, pOrderid, newOrderID, rt, "");

				}
			});
		}
	}
	
	//mmID
	public void mmPay(final Activity act,final int iapid)
	{
		final IapData idt=getIapDataByID(iapid);
		final String newOrderID ;
		String tempOrderID = "0000000000maiding"+pOrderid;
		if(tempOrderID.getBytes().length > 16)
			newOrderID = tempOrderID.substring(tempOrderID.getBytes().length - 16);
		else
			newOrderID = tempOrderID;
		
		Log.d("BillingPlus", "doBilling misInit" + mmInit);
		// mmInit is false until Purchase's onInitFinish has fired, so an early purchase fails
		// immediately.
		if(!mmInit)
		{
			mCallback.onBillingResult(FAILED,iapid, "");
			ISYGameAgent.getInstance().payCallBack(act, pOrderid, "", "0", "");
		}
		else
			{
	try {// 请求计费操作
				// Purchase identifies the product by mmID, and the listener maps Paycode back to
				// the game ID.
				Purchase.getInstance().order(act, idt.mmID, new OnPurchaseListener() {

					@Override
					public void onAfterApply() {
						Log.d("BillingPlus", "onAfterApply");
					}

					@Override
					public void onAfterDownload() {
						Log.d("BillingPlus", "onAfterDownload");
					}

					@Override
					public void onBeforeApply() {
						Log.d("BillingPlus", "onBeforeApply");
					}

					@Override
					public void onBeforeDownload() {
						Log.d("BillingPlus", "onBeforeDownload");
					}

					@Override
					public void onBillingFinish(String code,
                                                HashMap<String, Object> params) {
						Log.d("BillingPlus", "billing finish, status code = " + code);
						String result = "订购结果：订购成功";
						String orderID = (String) params.get("OrderId");
						String paycode = (String) params.get("Paycode");
						String leftday = (String) params.get("LeftDay");
						String tradeID = (String) params.get("TradeID");
						String ordertype = (String) params.get("OrderType");
						Log.d("BillingPlus", "orderID=" + orderID + " paycode=" + paycode + " leftday=" + leftday
								+ " tradeID=" + tradeID + " ordertype" + ordertype);
						// Only these three codes count as success; any other code reports FAILED.
						// The reason text goes only into the local result string.
						if (!("1030000".equalsIgnoreCase(code)) && !("1020000".equalsIgnoreCase(code))
								&&!("1090003".equalsIgnoreCase(code))) {
							result = "订购结果：" + Purchase.getReason(code);
							mCallback.onBillingResult(FAILED,getIapDataBymmID(paycode).ID, "");
							// ISYGameAgent receives the SDK's OrderId and TradeID joined with a
							// comma.
							ISYGameAgent.getInstance().payCallBack(act, pOrderid, orderID+","+tradeID, "0", "");

						} else {
							if (params != null) {
								if ((leftday != null) && (leftday.trim().length() != 0)) {
									result = result + ",剩余时间 ： " + leftday;
								}
								if ((orderID != null) && (orderID.trim().length() != 0)) {
									result = result + ",OrderID ： " + orderID;
								}
								if ((paycode != null) && (paycode.trim().length() != 0)) {
									result = result + ",Paycode:" + paycode;
								}
								if ((tradeID != null) && (tradeID.trim().length() != 0)) {
									result = result + ",tradeID:" + tradeID;
								}
								// Success is reported only when TradeID is non-empty; with a null
								// params or an empty TradeID, neither the game nor ISYGameAgent is
								// notified.
								if ((tradeID != null) && (tradeID.trim().length() != 0)) {
									result = result + ",ORDERTYPE:" + ordertype;
									mCallback.onBillingResult(SUCCESS,getIapDataBymmID(paycode).ID, "");
									ISYGameAgent.getInstance().payCallBack(act, pOrderid, orderID+","+tradeID, "1", "");


								}

							}
						}
					}

					@Override
					public void onInitFinish(String code) {
						Log.d("BillingPlus", "onInitFinish=" + code);
					}

					@Override
					public void onQueryFinish(String code, HashMap<String, Object> arg1) {
						Log.d("BillingPlus", "onQueryFinish=" + code);

					}

					@Override
					public void onUnsubscribeFinish(String code) {
						Log.d("BillingPlus", "onUnsubscribeFinish=" + code);
					}

				});
			} catch (Exception e) {
				e.printStackTrace();
				Log.d("BillingPlus", "try order faild");
				mCallback.onBillingResult(FAILED,idt.ID, "");
				ISYGameAgent.getInstance().payCallBack(act, pOrderid, "not yidong card try", "0", "");

			}
		}
	}

	/**
	 * 退出游戏
	 */
	public void exit(Activity act) {
		mmExit(act);
	}
	
	/**
	 * GameInterface shows its own exit prompt and reports the user's choice through the same
	 * callback.
	 */
	public void miguExit(Activity act) {
		GameInterface.exit(act, new GameInterface.GameExitCallback() {
			public void onConfirmExit() { // 用户确认退出
				mCallback.onExitResult(true);
			}

			@Override
			public void onCancelExit() { // 用户取消退出
				mCallback.onExitResult(false);
			}
		});
	}

	/**
	 * Builds the dialog on the UI thread: confirming reports true, while the negative button or
	 * dismissing the dialog reports false.
	 */
	public void mmExit(final Activity act) {
		act.runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(act)
						.setTitle("确认退出吗？")
						.setIcon(android.R.drawable.ic_dialog_info)
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										mCallback.onExitResult(true);
									}
								})
						.setNegativeButton("返回",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										mCallback.onExitResult(false);
									}
								})
						.setOnCancelListener(new DialogInterface.OnCancelListener() {
							public void onCancel(DialogInterface dialog) {
								mCallback.onExitResult(false);
							}
						}).show();
			}
		});
	}
	
	
	/**
	 * EgamePay's exit listener maps exit to true and cancel to false.
	 */
	public void dianxinExit(Activity act)
	{
		EgamePay.exit(act, new EgameExitListener() {				
			@Override
			public void exit() {
				mCallback.onExitResult(true);
			}
			
			@Override
			public void cancel() {
				mCallback.onExitResult(false);
			}
		});
	}
	
	
	/**
	 * Empty, so it never calls onExitResult.
	 */
	public void liantongExit(Activity act)
	{
		
	}
	
	/**
	 * ISYGameAgent always gets the lifecycle event, and Utils only when msdkid is "3"; onResume
	 * follows the same rule.
	 */
	public void onPause(Activity act)
	{
		ISYGameAgent.getInstance().onPause(act);
		if(SDKPlus.msdkid.equals("3"))
			Utils.getInstances().onPause(act);
	}
	
	public void onResume(Activity act)
	{
		ISYGameAgent.getInstance().onResume(act);
		if(SDKPlus.msdkid.equals("3"))
			Utils.getInstances().onResume(act);
	}
	
/**
 * The remaining lifecycle hooks and doSdkLogin do nothing.
 */
public void onStart(Activity act)
{
}
		
public void onRestart(Activity act)
{
}
public void onStop(Activity act)
{
}
public void onDestroy(Activity act)
{
}
public void onNewIntent(Activity act, Intent intent)
{
}
public void onActivityResult(Activity act, int request, int response, Intent data)
{
}
public void doSdkLogin(Activity act)
{
}
}
