// Stand-in for China Mobile's billing SDK (a billing service, not rebuilt). A payment answers
// unpaid (2) unless a test has set paid, then paid (1).
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class GameInterface {
	static final String TAG = "GameInterface";
	public static boolean paid;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public static void initializeApp(Activity activity) {
		Log.i(TAG, "initializeApp");
	}

	public static void doBilling(Context context, boolean useSms, boolean repeated, String billingIndex,
			String cpParam, IPayCallback callback) {
		int result = paid ? 1 : 2;
		Log.i(TAG, "doBilling " + billingIndex + " -> " + result);
		callback.onResult(result, billingIndex, String.valueOf(result));
	}

	public static void viewMoreGames(Context context) {
		Log.i(TAG, "viewMoreGames");
	}
}
