/*
 * Stand-in for China Mobile's game billing SDK (cn.cmgame.billing.api), which can't be had here.
 * doBilling answers with the code in answer, 2 (failed) unless a test sets 1 (paid); more games
 * opens nothing but is kept in calls; exit reports that the user confirmed.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameInterface {
	/** the result code that doBilling answers with: 1 paid, 2 failed, 3 cancelled */
	public static int answer = 2;
	/** the sound setting that the SDK keeps for the game */
	public static boolean musicEnabled = true;
	/** the calls made, by name, where a run can read them */
	public static final List<String> calls = new CopyOnWriteArrayList<String>();

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object info);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public static void initializeApp(Activity activity) {
		calls.add("initializeApp");
	}

	public static boolean isMusicEnabled() {
		return musicEnabled;
	}

	public static void viewMoreGames(Context context) {
		calls.add("viewMoreGames");
	}

	public static void doBilling(Context context, boolean useSms, boolean repeated,
			String billingIndex, String cpParam, IPayCallback callback) {
		calls.add("doBilling " + billingIndex + " " + cpParam);
		callback.onResult(answer, billingIndex, cpParam);
	}

	public static void exit(Context context, GameExitCallback callback) {
		callback.onConfirmExit();
	}
}
