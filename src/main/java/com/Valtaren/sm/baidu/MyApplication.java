/*
 * Process-wide startup that runs before any activity. It loads a native library and sets up SDKs
 * inside a try block that discards exceptions, then initializes the carrier payment SDK.
 */
package com.Valtaren.sm.baidu;

import android.app.Application;
import android.util.Log;

import com.alibaba.sdk.android.dpa.util.Switch;
import com.cyraren.game.GameAgent;
import com.unicom.dcLoader.Utils;

public class MyApplication extends Application {
	@Override
	public void onCreate() {

		try {
			System.loadLibrary("megjb");
			GameAgent.initAppKey("YOUR_GAMEAGENT_APP_KEY");
			GameAgent.showVerify(this, true);
			GameAgent.showProgress(this, true);
			Switch.Run(this);

		} catch (Exception e) {

		}
		// This listener only logs the init result code and message.
		Utils.getInstances().initSDK(this, new Utils.UnipayPayResultListener() {
			@Override
			public void PayResult(String pay_code, int resultCode, int cmResultCode, String reault) {
				Log.e( "unipaysdk", "initSDK "+resultCode+" " + reault);
			}
		});
	}
}
