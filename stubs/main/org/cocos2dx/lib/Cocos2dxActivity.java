/*
 * Stand-in for cocos2d-x's Cocos2dxActivity: a plain Activity, with no engine behind it.
 */
package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Empty body here, unlike cocos2d-x, whose Cocos2dxActivity builds its GL view in onCreate.
 */
public class Cocos2dxActivity extends Activity {
}
