/*
 * Stand-in for China Telecom's billing SDK (cn.egame.terminal.paysdk), which can't be had here.
 * pay answers with the params it was given, as failed unless a test sets answer; more games
 * opens nothing but is kept in calls; exit reports that the user confirmed.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EgamePay {
	public static final int PAY_SUCCESS = 1;
	public static final int PAY_FAILED = 2;
	public static final int PAY_CANCEL = 3;
	/** how pay answers */
	public static int answer = PAY_FAILED;
	/** the calls made, by name, where a run can read them */
	public static final List<String> calls = new CopyOnWriteArrayList<String>();

	public static void init(Activity activity) {
		calls.add("init");
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		calls.add("pay " + params.get("toolsAlias"));
		if (answer == PAY_SUCCESS)
			listener.paySuccess(params);
		else if (answer == PAY_CANCEL)
			listener.payCancel(params);
		else
			listener.payFailed(params, -1);
	}

	public static void moreGame(Activity activity) {
		calls.add("moreGame");
	}

	public static void exit(Activity activity, EgameExitListener listener) {
		listener.exit();
	}
}
