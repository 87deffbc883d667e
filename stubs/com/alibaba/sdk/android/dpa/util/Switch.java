// Stand-in for Alibaba's Switch (an outside SDK): its start is logged.
package com.alibaba.sdk.android.dpa.util;

import android.content.Context;
import android.util.Log;

public class Switch {
	public static void Run(Context context) {
		Log.i("Switch", "Run " + context.getPackageName());
	}
}
