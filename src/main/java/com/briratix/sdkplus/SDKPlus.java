/*
 * Picks the billing SDK at startup and stores it in the static msdkid, which BillingPlus reads on
 * every call. attachBaseContext runs first; onLoad then maps the SIM operator code to an SDK and
 * starts a thread that may swap "2" for a distribution result. Finally it loads a native library
 * or initializes Utils. The thread only moves between "1" and "2", which take the same final
 * branch.
 */
package com.briratix.sdkplus;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.synerel.analytics.ISYGameAgent;
import com.secneo.mmb.Helper;
import com.unicom.dcLoader.Utils;

public class SDKPlus {
	/**
	 * Default used when the SIM operator code matches none of the listed prefixes.
	 */
	public static String msdkid = "2";
	public static String chanelid = "1";

	public static void attachBaseContext(Application app)
	{
		if(msdkid.equals("1")||msdkid.equals("2"))
		Helper.install(app);
	}
	
	public static void onLoad(final Application app)
	{
		
		ISYGameAgent.getInstance().init(app);

		 TelephonyManager tel = (TelephonyManager)
						app.getSystemService( Context.TELEPHONY_SERVICE );
		 String simOperator = tel.getSimOperator();
		 Log.e("====================","simOperator="+simOperator);
			// Listed prefixes map to "2", "3" or "4"; any other code keeps the current value.
			if(simOperator.startsWith("460"))
			{
				if(simOperator.startsWith("46000")||simOperator.startsWith("46002")
						||simOperator.startsWith("46007")||simOperator.startsWith("46020"))
				{
					//中国移动运营商
					msdkid="2";
					Log.e("====================","中国移动 msdkid="+msdkid);
				}
				else if(simOperator.startsWith("46001")||simOperator.startsWith("46006"))
				{
					//中国联通运营商
					msdkid="3";
					Log.e("====================","联通 msdkid="+msdkid);
				}
				else if(simOperator.startsWith("46003")||simOperator.startsWith("46005")||simOperator.startsWith("46011"))
				{
					//中国电信运营商
					msdkid="4";
					Log.e("====================","电信 msdkid="+msdkid);

				}
			}
				Log.e("====================","SDK sdk="+msdkid);
			
			new Thread(new Runnable() {

				@Override
				public void run() {

					String rt=ISYGameAgent.getInstance().distribution(app);
					Log.e("====================","SDK sdk="+rt);		
					// Only "2" is replaced, e.g. rt "1" turns "2" into "1", while "3" or "4" stay
					// as set above.
					if(msdkid.equals("2")&&(rt.equals("1")||rt.equals("2")))
						msdkid=rt;
					Log.e("====================","SDK sdk="+msdkid);
				
				}
			}).start();
			
		if (msdkid.equals("1") || msdkid.equals("2")) {
			try {
				// A missing library is ignored, so startup continues.
				System.loadLibrary("megjb");
			} catch (UnsatisfiedLinkError e) {
			}

		}
		else if(msdkid.equals("3"))
			Utils.getInstances().initSDK(app, new Utils.UnipayPayResultListener(){

				@Override
				public void PayResult(String arg0, int arg1, int arg2, String arg3) {

				}});
	}
}
