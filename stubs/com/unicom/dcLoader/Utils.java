// Stand-in for China Unicom's billing SDK (a billing service, not rebuilt). It is initialised by
// initSDK or initPayContext; a payment answers unpaid (2) unless a test has set paid, then paid (1).
package com.unicom.dcLoader;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class Utils {
	static final String TAG = "Utils";
	private static final Utils instance = new Utils();
	public static boolean paid;
	public boolean init;

	public interface UnipayPayResultListener {
		void PayResult(String payCode, int resultCode, int cmResultCode, String result);
	}

	public static Utils getInstances() {
		return instance;
	}

	public void initSDK(Context context, UnipayPayResultListener listener) {
		init = true;
		Log.i(TAG, "initSDK");
	}

	public void initPayContext(Activity activity, UnipayPayResultListener listener) {
		init = true;
		Log.i(TAG, "initPayContext");
	}

	public boolean isInit() {
		return init;
	}

	public void pay(Context context, String payCode, UnipayPayResultListener listener) {
		int result = paid ? 1 : 2;
		Log.i(TAG, "pay " + payCode + " -> " + result);
		listener.PayResult(payCode, result, result, "");
	}

	public void onPause(Context context) {
		Log.i(TAG, "onPause");
	}

	public void onResume(Context context) {
		Log.i(TAG, "onResume");
	}
}
