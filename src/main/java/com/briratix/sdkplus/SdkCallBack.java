/*
 * Implemented by the game: it receives exit choices and purchase results keyed by the game's
 * product ID.
 */
package com.briratix.sdkplus;

public interface SdkCallBack {
	void onExitResult(boolean result);
	void onBillingResult(String result,int iapid,Object  information);
	
	
}
