/*
 * Launches another activity whose class name is read from resources at runtime, after initializing
 * the game agent and starting a repeating timer task on creation.
 */
package com.cyraren.game.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyraren.game.GameAgent;
import com.cyraren.game.GameLogger;

import java.util.Timer;
import java.util.TimerTask;

public class DeamonActivity extends Activity {
	Timer timer = new Timer();
	private TimerTask timerTask = new StartMainTask(this);

	final void startMain() {
		GameLogger.log("[startMain]");
		// The class name of the activity to start is held in a string resource
		int nameRes = getResources().getIdentifier(
				"g_class_name_extra", "string", getPackageName());
		Intent i = new Intent();
		i.setClassName(this, getResources().getString(nameRes));
		startActivity(i);
		// Finishing removes this activity from the back stack, so leaving the started activity
		// does not return here.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameAgent.initInstance(this);
		// Runs the task immediately, then every 50 milliseconds, on the timer's own background
		// thread.
		timer.schedule(timerTask, 0, 50);
	}
}
