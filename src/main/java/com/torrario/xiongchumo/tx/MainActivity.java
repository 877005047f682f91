package com.torrario.xiongchumo.tx;

import android.content.Intent;
import android.os.Bundle;

import org.GamePlus;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 游戏主界面，生命周期转给 GamePlus
 */
public class MainActivity extends Cocos2dxActivity {
	private GamePlus mGamePlus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created after super.onCreate; every later lifecycle method assumes mGamePlus is already
		// set.
		mGamePlus = new GamePlus(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Each callback forwards only after super, so GamePlus sees the activity's new state.
		mGamePlus.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGamePlus.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		mGamePlus.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		mGamePlus.onRestart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mGamePlus.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mGamePlus.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		mGamePlus.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mGamePlus.onActivityResult(requestCode, resultCode, data);
	}
}
