/*
 * Stand-in for the native (C++) game, which is not built here: a Robolectric shadow that answers
 * the native methods of org.GameCnHelper and keeps each call in ShadowGamePlus.calls.
 */
package host;

import org.GameCnHelper;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GameCnHelper.class)
public class ShadowGameCnHelper {
	@Implementation
	protected static void onIapOperCall(int oper) {
		ShadowGamePlus.calls.add("onIapOperCall " + oper);
	}

	@Implementation
	protected static void onIapChanelCall(int channel) {
		ShadowGamePlus.calls.add("onIapChanelCall " + channel);
	}
}
