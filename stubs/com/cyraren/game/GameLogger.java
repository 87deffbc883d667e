// Stand-in for the GameAgent SDK's logger (an outside SDK): writes to the Android log.
package com.cyraren.game;

import android.util.Log;

public class GameLogger {
	public static void log(String message) {
		Log.i("GameAgent", message);
	}
}
