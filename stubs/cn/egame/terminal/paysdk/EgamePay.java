// Stand-in for China Telecom's billing SDK (a billing service, not rebuilt). A payment answers
// payFailed unless a test has set paid, then paySuccess.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class EgamePay {
	static final String TAG = "EgamePay";
	public static boolean paid;

	public static void init(Activity activity) {
		Log.i(TAG, "init");
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		Log.i(TAG, "pay " + params);
		if (paid)
			listener.paySuccess(params);
		else
			listener.payFailed(params, -1);
	}

	public static void moreGame(Activity activity) {
		Log.i(TAG, "moreGame");
	}
}
