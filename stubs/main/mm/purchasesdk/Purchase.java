/*
 * Stand-in for China Mobile MM's billing SDK (mm.purchasesdk), which can't be had here. init
 * finishes at once; order answers as a user who has not paid, with the code in answer, which
 * only a test sets to a paying code.
 */
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class Purchase {
	/** the code that order answers with; "401" is a failed payment */
	public static String answer = "401";

	private static Purchase instance;
	private static int orders;
	private String appId;

	public static synchronized Purchase getInstance() {
		if (instance == null)
			instance = new Purchase();
		return instance;
	}

	public void setAppInfo(String appId, String appKey, int mode) {
		this.appId = appId;
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish("100");
	}

	public void order(Context context, String paycode, OnPurchaseListener listener) {
		orders++;
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("Paycode", paycode);
		params.put("OrderId", appId + "-" + orders);
		params.put("TradeID", "T" + orders);
		params.put("LeftDay", "0");
		params.put("OrderType", "0");
		listener.onBillingFinish(answer, params);
	}

	public static String getReason(String code) {
		return "订购失败:" + code;
	}
}
