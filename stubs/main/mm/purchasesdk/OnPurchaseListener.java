/*
 * Stand-in for China Mobile MM's billing SDK (mm.purchasesdk), which can't be had here: the
 * listener that Purchase answers through, with the callbacks that BillingPlus implements.
 */
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
	void onAfterApply();

	void onAfterDownload();

	void onBeforeApply();

	void onBeforeDownload();

	void onBillingFinish(String code, HashMap<String, Object> params);

	void onInitFinish(String code);

	void onQueryFinish(String code, HashMap<String, Object> params);

	void onUnsubscribeFinish(String code);
}
