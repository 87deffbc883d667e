// Stand-in for the GameAgent SDK (an outside SDK that takes a vendor's app key): keeps the key,
// the verify and progress switches and the activity, and logs each through GameLogger.
package com.cyraren.game;

import android.app.Activity;
import android.content.Context;

public class GameAgent {
	static String appKey;
	static boolean verify, progress;
	static Activity activity;

	public static void initAppKey(String key) {
		appKey = key;
		GameLogger.log("initAppKey " + key);
	}

	public static void showVerify(Context context, boolean show) {
		verify = show;
		GameLogger.log("showVerify " + show);
	}

	public static void showProgress(Context context, boolean show) {
		progress = show;
		GameLogger.log("showProgress " + show);
	}

	public static void initInstance(Activity a) {
		activity = a;
		GameLogger.log("initInstance " + a.getClass().getName());
	}
}
