/*
 * Stand-in for com.secneo.mmb.Helper, which can't be had here: install does nothing.
 */
package com.secneo.mmb;

import android.app.Application;

public class Helper {
	public static void install(Application app) {
	}
}
