/*
 * Robolectric tests for start-up. They cover the application's SDK setup, the launcher handing off
 * to the game screen, the screen choosing a pay SDK by carrier, and lifecycle and input reaching
 * the UnityPlayer view. GameCallsTest shares the static helpers logs and screen. The screen helper
 * sets the shadow TelephonyManager's SIM operator before the activity is built, because the screen
 * reads the operator while starting.
 */
package com.Valtaren.sm.baidu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.cyraren.game.ui.DeamonActivity;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The app starts, its launcher starts the game screen, and the game screen comes up. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/**
	 * Returns the messages logged under one tag, in order, so that tests can compare whole
	 * sequences. Entries stay until ShadowLog.reset is called.
	 */
	static List<String> logs(String tag) {
		List<String> out = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			out.add(item.msg);
		return out;
	}

	static ActivityController<UnityPlayerNativeActivity> screen(String simOperator, Intent intent) {
		Application app = RuntimeEnvironment.getApplication();
		// This must come before setup(), which takes the activity through create, start and
		// resume, where the carrier is read.
		shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperator(simOperator);
		return Robolectric.buildActivity(UnityPlayerNativeActivity.class, intent).setup();
	}

	static UnityPlayerNativeActivity screen(String simOperator) {
		return screen(simOperator, null).get();
	}

	@Test
	public void appStartGivesGameAgentItsKeyAndInitialisesSdks() {
		// The application starts before each test, so these lines exist without any activity being
		// built.
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		assertEquals(Arrays.asList("initAppKey YOUR_GAMEAGENT_APP_KEY", "showVerify true", "showProgress true"),
				logs("GameAgent"));
		assertEquals(1, logs("Switch").size());
		assertEquals(Arrays.asList("initSDK"), logs("Utils"));
	}

	@Test
	public void launcherStartsTheGameScreenOnceAndFinishes() throws Exception {
		// The launcher starts the game screen from a timer task (StartMainTask) and not during
		// setup. The test therefore polls every 20 ms, up to 100 times (2 s), for the started
		// intent.
		DeamonActivity launcher = Robolectric.buildActivity(DeamonActivity.class).setup().get();
		Application app = RuntimeEnvironment.getApplication();
		Intent started = null;
		for (int i = 0; i < 100 && started == null; i++) {
			Thread.sleep(20);
			started = shadowOf(app).getNextStartedActivity();
		}
		assertNotNull(started);
		assertEquals(UnityPlayerNativeActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(launcher.isFinishing());
		// After another 200 ms there must be no second start. StartMainTask cancels the timer
		// before it starts the screen.
		Thread.sleep(200);
		assertNull(shadowOf(app).getNextStartedActivity());

		// Building the screen from the intent the launcher sent checks that this intent brings up
		// a UnityPlayer as the content view.
		UnityPlayerNativeActivity game = screen("", started).get();
		assertTrue(((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
	}

	@Test
	public void gameScreenReadsTheCarrierAndInitialisesItsPaySdk() {
		// Each row holds a SIM operator, the expected carrier number, an SDK log tag and that
		// tag's first line. An empty operator gives 0 and no pay SDK.
		String[][] cases = { { "46000", "1", "GameInterface", "initializeApp" },
				{ "46001", "2", "Utils", "initPayContext" }, { "46003", "3", "EgamePay", "init" },
				{ "", "0", null, null } };
		for (String[] c : cases) {
			// Resetting for each row lets the current screen's SDK line be read at index 0.
			ShadowLog.reset();
			UnityPlayerNativeActivity game = screen(c[0]);
			assertEquals(c[0], Integer.parseInt(c[1]), game.GetCarrierOperator());
			if (c[2] != null)
				assertEquals(c[3], logs(c[2]).get(0));
			else
				assertTrue(logs("GameInterface").isEmpty() && logs("EgamePay").isEmpty() && logs("Utils").isEmpty());
		}
	}

	@Test
	public void baiduInitAnswerStartsTheAds() {
		screen("");
		// The SDK_BASIC init must come first, and the test expects bdgameInit after it, with its
		// success logged under Unity.
		assertEquals("init SDK_BASIC", logs("DKPlatform").get(0));
		assertTrue(logs("DKPlatform").contains("bdgameInit"));
		assertTrue(logs("Unity").contains("bggameInit success"));
	}

	@Test
	public void lifecycleAndInputReachTheUnityPlayer() {
		ActivityController<UnityPlayerNativeActivity> controller = screen("", null);
		UnityPlayerNativeActivity game = controller.get();
		ShadowLog.reset();
		// Each step goes through the controller so that the activity forwards it to the
		// UnityPlayer in order. The 2 in configurationChanged 2 is ORIENTATION_LANDSCAPE.
		controller.pause().resume().windowFocusChanged(true);
		Configuration landscape = new Configuration(game.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(landscape);
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		controller.pause().stop().destroy();
		List<String> log = logs("UnityPlayer");
		assertEquals(Arrays.asList("pause", "resume", "windowFocusChanged true", "configurationChanged 2"),
				log.subList(0, 4));
		// Key and touch events are matched by prefix because their logged text includes timings
		// and other fields.
		assertTrue(log.get(4).startsWith("injectEvent KeyEvent"));
		assertTrue(log.get(5).startsWith("injectEvent MotionEvent"));
		assertEquals(Arrays.asList("pause", "quit"), log.subList(6, 8));
	}
}
