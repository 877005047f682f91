/*
 * Connects the game's native code to the BillingPlus payment SDK. The constructor stores the
 * activity and initialises the SDK with one callback object. onIAPEvent starts a purchase for an
 * item id, and the callback reports the outcome to native code through GamePlus.onIAPResoultCall.
 * Two flags let only one request run at a time and block purchases after a failed init. Static
 * helpers report the operator and channel as integers and register item data with the SDK.
 */
package org;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.briratix.sdkplus.BillingPlus;
import com.briratix.sdkplus.SDKPlus;
import com.briratix.sdkplus.SdkCallBack;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 联网支付
 */
public class GameCnHelper {
	//定义状态值 
	
	private String mBuyingProduct;// 当前正在购买的商品id
	private boolean mBuying;// 正在购买中
	private int mBuyIndex;// 当前购买商品完成数
	/**
	 * Static, so each constructed instance overwrites it; the callback and every SDK call use it
	 * as the activity.
	 */
	public static Cocos2dxActivity mainAct;
	
	/**
	 * Set when a purchase is handed to the SDK and cleared only in onBillingResult; while it is
	 * true, new requests are answered with failure at once.
	 */
	private boolean mIsRequest;//是否有支付请求正在进行
	private boolean mIsInit;//是不是初始化

	/**
	 * 构造函数
	 */
	public GameCnHelper(final Cocos2dxActivity activity) {
		mainAct = activity;
		mIsRequest=false;
		mIsInit=false;
		// plusCallback is assigned by a field initialiser, which runs before this constructor
		// body, so it is already set when this call passes it to the SDK.
		InitIAP();
	}

	
	private SdkCallBack plusCallback = new SdkCallBack() {
		@Override
		public void onBillingResult(String resultCode, int iapid, Object arg) {
 
			Log.e("GameCnHelper","resultCode="+resultCode+" iapid="+iapid+" arg="+arg);
			// Any result code other than the SDK's success value counts as a failure.
			if(BillingPlus.getInstance().SUCCESS.equals(resultCode))
			{
				// The toast is posted through runOnUiThread so it is shown on the UI thread,
				// whatever thread delivers the result.
				mainAct.runOnUiThread(new Runnable() 
                {  
                    @Override  
                    public void run() 
                    {  
                    	Toast.makeText(mainAct,"支付成功", Toast.LENGTH_SHORT).show();
                    }  
                }); 
				GamePlus.onIAPResoultCall(1, iapid);
			}
			else
			{
				mainAct.runOnUiThread(new Runnable() 
                {  
                    @Override  
                    public void run() 
                    {  
                    	Toast.makeText(mainAct,"支付失败", Toast.LENGTH_SHORT).show();
                    }  
                }); 
				GamePlus.onIAPResoultCall(0, iapid);
			}
			mIsRequest=false;
		}

		@Override
		public void onExitResult(boolean isexit) {
			if(isexit)
			{
				// 确认退出时关闭Activity
				mainAct.finish();
			}
		}
	};

		
	/**
	 * 退出
	 */
	public void exitIAP() {
		BillingPlus.getInstance().exit(mainAct);
	}
	
	/**
	 * 更多游戏
	 */
	public void IAPmoreGame() {
		BillingPlus.getInstance().moreGame(mainAct);
	}
	
	
	/** 初始化 */
	public void InitIAP() {
		// If init throws, mIsInit stays false, so a later call retries and onIAPEvent reports
		// failure in the meantime.
		if(!mIsInit)
		{
			try
			{
				BillingPlus.getInstance().init(mainAct, plusCallback);
				mIsInit=true;
			}
			catch(Exception e)
			{
				mIsInit=false;
			}
		}
	}
	
	/**
	 * 获取运营商
	 */
	public static void getOper()
	{
		String oper=BillingPlus.getInstance().getOper();
		// "1" to "4" map to the same number and anything else maps to 0; for example "3" gives
		// onIapOperCall(3) and "7" gives 0.
		if(oper.equals("1"))
		{
			onIapOperCall(1);
		}
		else if(oper.equals("2"))
		{
			onIapOperCall(2);
		}
		else if(oper.equals("3"))
		{
			onIapOperCall(3);
		}
		else if(oper.equals("4"))
		{
			onIapOperCall(4);
		}
		else{
			onIapOperCall(0);
		}
	}
	public static native void onIapOperCall(int oper);
	
	public static void getChanel()
	{
		String chanel=SDKPlus.chanelid;
		// Same mapping as getOper, but "1" to "5" pass through here.
		if(chanel.equals("1"))
		{
			onIapChanelCall(1);
		}
		else if(chanel.equals("2"))
		{
			onIapChanelCall(2);
		}
		else if(chanel.equals("3"))
		{
			onIapChanelCall(3);
		}
		else if(chanel.equals("4"))
		{
			onIapChanelCall(4);
		}
		else if(chanel.equals("5"))
		{
			onIapChanelCall(5);
		}
		else
		{
			onIapChanelCall(0);
		}
	}
	public static native void onIapChanelCall(int channel);
	
	
	public static void addIapData(int iapid, String name, int price,
			String mdid, String mgid, String unicomid, String mmid, String teleid){
		Log.e("GameCnHelper","id="+iapid+" name="+name+" price="+price+" mdid="+mdid+" mgid="+mgid+" unicomid="+unicomid+" mmid="+mmid+" teleid="+teleid);
		BillingPlus.getInstance().addIapData(iapid, name, price, mdid, mgid, unicomid, mmid, teleid);
	};

	public void onIAPEvent(int iapid) {
		
		Log.e("GameIAPCNHelper", "onIAPEvent iapid:" + iapid);
		
		// A pending request is checked before a failed init, and either case reports failure for
		// this iapid without calling the SDK.
		if(mIsRequest)
		{
			GamePlus.onIAPResoultCall(0, iapid);//连续快速点击IAP的问题,不进入IAP,直接返回失败
		}
		else if(!mIsInit){
			GamePlus.onIAPResoultCall(0, iapid);//初始失败,不进入IAP,直接返回失败
		}
		else
		{
			// Set before doBilling, so a second tap during the SDK call is rejected.
			mIsRequest = true;
			try
			{
				BillingPlus.getInstance().doBilling(mainAct, iapid);
			}
			catch(Exception e)
			{
				Log.e("GameIAPCNHelper", "BillingPlus.getInstance().doPay: Exception");
			}
		}
	}


	/**
	 * Each lifecycle method below passes the activity event to the SDK together with the stored
	 * activity.
	 */
	public void onPause() {
		BillingPlus.getInstance().onPause(mainAct);
	}


	public void onResume() {
		BillingPlus.getInstance().onResume(mainAct);
	}


	public void onStart() {
		BillingPlus.getInstance().onStart(mainAct);
	}


	public void onRestart() {
		BillingPlus.getInstance().onRestart(mainAct);
	}


	public void onStop() {
		BillingPlus.getInstance().onStop(mainAct);
	}


	public void onDestroy() {
		BillingPlus.getInstance().onDestroy(mainAct);
	}
	
	
	public void onNewIntent(Intent intent){
		BillingPlus.getInstance().onNewIntent(mainAct, intent);
	}
	

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		BillingPlus.getInstance().onActivityResult(mainAct, requestCode,
				resultCode, data);
	}

	public void login(){
		BillingPlus.getInstance().doSdkLogin(mainAct);
	}

	
}
