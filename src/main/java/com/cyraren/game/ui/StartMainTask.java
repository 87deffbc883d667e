/*
 * Runs once when the timer fires: it cancels the activity's timer, so no further scheduled run
 * follows, then calls the activity's startMain.
 */
package com.cyraren.game.ui;

import java.util.TimerTask;

public class StartMainTask extends TimerTask {
	private final DeamonActivity activity;

	public StartMainTask(DeamonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.timer.cancel();
		activity.startMain();
	}
}
