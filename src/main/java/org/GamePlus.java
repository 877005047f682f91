/*
 * Static entry point that native game code calls. The constructor stores the activity, creates the
 * GameCnHelper that owns billing, and initialises Umeng game analytics and its online parameters.
 * Purchase, exit, more-game and login requests are posted to the UI thread and handed to that
 * helper. onUmengEvent turns numbered game events into Umeng calls. The constructor must run
 * before any static method, because they all read the static fields it sets.
 */
package org;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GamePlus {
    //Java层的变量
    public static GameCnHelper	mGameCnHelper=null;
    
    public static Activity mainAct;
	/**
	 * 构造函数
	 */
    public GamePlus(Cocos2dxActivity activity)
	{
    	mainAct=activity;
		
    	mGameCnHelper = new GameCnHelper(activity);
    	
    	UMGameAgent.setDebugMode(false);
    	UMGameAgent.init(mainAct);

    	MobclickAgent.updateOnlineConfig(mainAct);//更新在线参数
	}
    

	public static void onlinePara() {
		// "1".equals(str) is false for null or any other value, so a missing parameter reports 0,
		// the same as "0".
		String str=MobclickAgent.getConfigParams(mainAct, "PACK_SHOW_RULE");
	    if("1".equals(str)) {		
	    	//显示
	    	onConfigParaCall(1);
	    } else {
	    	// 不显示
	    	onConfigParaCall(0);
	    }
	}

	public static native void onConfigParaCall(int config);
		
	/**
	 *@desc 每次请求iap的时候调用
	 * @param eid 			支付点id
	 */
	public static void onIapEvent(final int eid) {
		// eid is final so the Runnable can capture it; the purchase starts on the UI thread, not
		// on the calling thread.
		mainAct.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				mGameCnHelper.onIAPEvent(eid);
			}
		});
		
	}
	
	public static void exitgame() {
		mainAct.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				mGameCnHelper.exitIAP();
			}
		});
		
	}
	
	public static void moreGame() {
		mainAct.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				mGameCnHelper.IAPmoreGame();
			}
		});
		
	}
	
	public static void login() {
		mainAct.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				mGameCnHelper.login();
			}
		});
		
	}
	//--------------------------------------友盟BI数据---------------------------------------------------------
	public static native void onIAPResoultCall(int isSuccess, int iapid);

	/**
	 * Only onPause and onResume also notify Umeng; the other lifecycle methods just forward to the
	 * helper.
	 */
	public void onPause()
	{
		mGameCnHelper.onPause();
        UMGameAgent.onPause(mainAct);
	};
	public void onResume() {
		mGameCnHelper.onResume();
		UMGameAgent.onResume(mainAct);
	};
	public void onDestroy() {
		mGameCnHelper.onDestroy();
		// Ends the whole process right after the billing SDK is torn down.
		System.exit(0);
	};
	public void onStart() {
		mGameCnHelper.onStart();
	};
	public void onRestart() {
		mGameCnHelper.onRestart();
	};
	public void onStop() {
		mGameCnHelper.onStop();
	};
	public void onNewIntent(Intent intent){
		mGameCnHelper.onNewIntent(intent);
	};
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		mGameCnHelper.onActivityResult(requestCode, resultCode, data);
	};
	
	/** 构造只含一个键值的事件参数 */
	private static HashMap<String, String> eventMap(String field, String value) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(field, value);
		return map;
	}

	public static void onUmengEvent(int eid, String key, int val2, int val3,
			int val4) {
		Log.e("umengtracking", "eid="+ eid + " key=" + key + " val2=" + val2 + " val3=" + val3 + " val4=" + val4);
		// Ids without a case, such as 13 and 17, are only logged.
		switch (eid) {
		case 1:
			MobclickAgent.onEvent(mainAct,
			/**UNLOCK_ACTOR 解锁英雄  英雄name*/
			"UNLOCK_ACTOR", eventMap("name", key));
			break;
		case 2:
			MobclickAgent.onEvent(mainAct,
			/**ACTOR_LEVEL_UP 英雄等级提升  英雄name*/
			"ACTOR_LEVEL_UP", eventMap("name", key));
			break;
		case 3:
			MobclickAgent.onEvent(mainAct,
			/**ACTOR_USE_SKILL 英雄使用攻击技能  英雄name*/
			"ACTOR_USE_SKILL", eventMap("name", key));
			break;
		case 4:
			MobclickAgent.onEvent(mainAct,
			/**UNLOCK_PET 解锁宠物  宠物name*/
			"UNLOCK_PET", eventMap("name", key));
			break;
		case 5:
			MobclickAgent.onEvent(mainAct,
			/**PET_LEVEL_UP 宠物等级提升  宠物name*/
			"PET_LEVEL_UP", eventMap("name", key));
			break;
		case 6:
			// 获得道具
			if (val4 == 1) {
				//虚拟币购买数据
				UMGameAgent.buy(/**道具名称*/key,/**该道具的数量*/val2,/**该道具单价*/val3);
			} else if (val4 == 2) {
				//自定义打点
				MobclickAgent.onEventValue(mainAct,
				/**BUY_PROP 自定义打点*/
				"BUY_PROP", eventMap("name", key), val2);
			}
			break;
		case 7:
			//虚拟货币消耗数据
			UMGameAgent.use(/**< 道具名称*/key, /**< 该道具的使用数量*/val2,/**< 该道具单价*/val3);
			break;
		case 8:
		case 10:
			//IAP进入
			if(!"".equals(key))
			{
				MobclickAgent.onEvent(mainAct,
				/**IAP_REQUEST IAP点击事件*/
				"IAP_REQUEST", eventMap("name", key));
			}
			break;
		case 9:
		case 11:
			//支付成功
			if (eid == 9 && val4 == 0) {
				UMGameAgent.pay(/**< 人民币,单位: "元" */val2 / 100.0f,
				/**< 虚拟币数量*/val3, 
				/**< 支付渠道*/5);
			}
			if (eid == 11) {
				UMGameAgent.pay(/**< 人民币,单位: "元" */val2 / 100.0f,
				/**< iap的商品名*/key, 
				/**< 该类商品的数量*/val3,
				/**< 该类商品的单价*/val4,
			    /**< 支付渠道*/5);
			}
			// Logged for both ids, whether or not a payment was recorded above.
			MobclickAgent.onEvent(mainAct,
			/**IAP_SUCCESS*/
			"IAP_SUCCESS", eventMap("name", key));
			break;
		case 12:
			//玩家支付等级
			MobclickAgent.onEvent(mainAct,
				/**PAY_PLAYER_LEVEL*/
				"PAY_PLAYER_LEVEL", eventMap("paylevel", key));
			break;
		case 14:
			//抽奖
			MobclickAgent.onEvent(mainAct,
			/**LOTTERY*/
			"LOTTERY", eventMap("lotterytime", key));
			break;
		case 15:
			//继续游戏
			MobclickAgent.onEvent(mainAct,
				/**CONTINUE_GAME*/
				"CONTINUE_GAME", eventMap("continueLevel", key));
			break;
		case 16:
			//关卡开始
			UMGameAgent.startLevel(key);
			break;
		case 18:
			//关卡通过
			UMGameAgent.finishLevel(key);
			break;
		case 19:
			//关卡失败
			UMGameAgent.failLevel(key);
			break;
		case 20:
			//扫荡消耗
			UMGameAgent.use(key, val2, val3);
			break;
		case 21:
			// Makes the same call as case 19.
			UMGameAgent.failLevel(key);
			break;
		default:
			break;
		}
	}

	
   
}
