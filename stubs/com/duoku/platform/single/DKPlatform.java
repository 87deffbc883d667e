// Stand-in for the Baidu game platform (ads, exit and pause screens, sign-in; not rebuilt): init
// answers function code 5001, and each screen answers at once, as if the player confirmed it.
package com.duoku.platform.single;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.duoku.platform.single.callback.IDKSDKCallBack;

public class DKPlatform {
	static final String TAG = "DKPlatform";
	private static final DKPlatform instance = new DKPlatform();

	public static DKPlatform getInstance() {
		return instance;
	}

	public void init(Activity activity, boolean landscape, DKPlatformSettings.SdkMode mode, Object mmData,
			Object gbData, IDKSDKCallBack callback) {
		Log.i(TAG, "init " + mode);
		callback.onResponse("{\"function_code\":5001}");
	}

	public void bdgameInit(Activity activity, IDKSDKCallBack callback) {
		answer("bdgameInit", callback);
	}

	public void bdgamePause(Activity activity, IDKSDKCallBack callback) {
		answer("bdgamePause", callback);
	}

	public void bdgameExit(Activity activity, IDKSDKCallBack callback) {
		answer("bdgameExit", callback);
	}

	private void answer(String screen, IDKSDKCallBack callback) {
		Log.i(TAG, screen);
		callback.onResponse("{}");
	}

	public void pauseBaiduMobileStatistic(Context context) {
		Log.i(TAG, "pauseBaiduMobileStatistic");
	}

	public void resumeBaiduMobileStatistic(Context context) {
		Log.i(TAG, "resumeBaiduMobileStatistic");
	}
}
