/*
 * Stand-in for the native (C++) game, which is not built here: a Robolectric shadow that answers
 * the native methods of org.GamePlus. Every native call, GameCnHelper's too, is kept in calls in
 * the order made, so that a run can read what the game was told.
 */
package host;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.GamePlus;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GamePlus.class)
public class ShadowGamePlus {
	public static final List<String> calls = new CopyOnWriteArrayList<String>();

	@Implementation
	protected static void onIAPResoultCall(int isSuccess, int iapid) {
		calls.add("onIAPResoultCall " + isSuccess + " " + iapid);
	}

	@Implementation
	protected static void onConfigParaCall(int config) {
		calls.add("onConfigParaCall " + config);
	}
}
