// Stand-in for Umeng push (an outside service): enabling and starting it are logged.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

public class PushAgent {
	static final String TAG = "PushAgent";
	private static final PushAgent instance = new PushAgent();

	public static PushAgent getInstance(Context context) {
		return instance;
	}

	public void enable() {
		Log.i(TAG, "enable");
	}

	public void onAppStart() {
		Log.i(TAG, "onAppStart");
	}
}
