/*
 * Robolectric tests that call the game screen's methods as the Unity scripts would, then read the
 * answers back from the Android log under each SDK's tag. Each test builds a fresh screen through
 * LaunchTest.screen. The SIM operator code passed in chooses which billing SDK the screen uses.
 * The static paid flags decide whether a purchase succeeds, and unpaid clears them after every
 * test.
 */
package com.Valtaren.sm.baidu;

import static com.Valtaren.sm.baidu.LaunchTest.logs;
import static com.Valtaren.sm.baidu.LaunchTest.screen;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.unicom.dcLoader.Utils;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;

/** The calls the Unity game makes on the game screen, and the answers it gets back. */
@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {
	/**
	 * These are SIM operator codes in the order the purchase test relies on: the code at index i
	 * must answer channel 5 + i, so 46000 gives 5, 46001 gives 6 and 46003 gives 7.
	 */
	static final String[] CARRIERS = { "46000", "46001", "46003" };

	@After
	public void unpaid() {
		// The flags are static and outlive a test, so without this reset a paid test would turn a
		// later unpaid test's purchases into successes.
		GameInterface.paid = EgamePay.paid = Utils.paid = false;
	}

	/**
	 * Clears the log after the screen is built so start-up lines are not counted, then buys item
	 * 12 with code 006. It idles the main looper so that any work Pay posted to the main thread
	 * has run before the UnityPlayer log is read.
	 */
	static List<String> pay(String simOperator) {
		UnityPlayerNativeActivity game = screen(simOperator);
		ShadowLog.reset();
		game.Pay("12", "006");
		shadowOf(Looper.getMainLooper()).idle();
		return logs("UnityPlayer");
	}

	@Test
	public void paidPurchaseAnswersSuccessWithTheCarriersChannel() {
		// All three flags are set because each carrier goes through a different SDK. For example,
		// 46003 at index 2 must answer item 12 with channel 7.
		GameInterface.paid = EgamePay.paid = Utils.paid = true;
		for (int i = 0; i < CARRIERS.length; i++)
			assertEquals(Arrays.asList("Boot.OnPurcaseSuccess(12;" + (5 + i) + ")"), pay(CARRIERS[i]));
	}

	@Test
	public void unpaidPurchaseAnswersFailure() {
		// With the flags cleared by unpaid, each carrier's SDK reports failure and the game gets
		// OnPurchaseFailure with no argument.
		for (String carrier : CARRIERS)
			assertEquals(Arrays.asList("Boot.OnPurchaseFailure()"), pay(carrier));
	}

	@Test
	public void noPaymentWithoutCarrierOrInitialisedUnicom() {
		// Utils.paid is set so that only the empty operator can explain the silence: with no
		// carrier, Pay answers nothing at all.
		Utils.paid = true;
		assertTrue(pay("").isEmpty());
		UnityPlayerNativeActivity game = screen("46001");
		// A Unicom screen whose SDK reports itself uninitialised must neither answer the game nor
		// call Utils.pay, which would log under Utils.
		Utils.getInstances().init = false;
		// Clears the initPayContext line that building the screen wrote under Utils.
		ShadowLog.reset();
		game.Pay("12", "006");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(logs("UnityPlayer").isEmpty() && logs("Utils").isEmpty());
	}

	@Test
	public void exitAnswersAndFinishes() {
		UnityPlayerNativeActivity game = screen("");
		// Once Baidu's exit screen answers, the activity must be finishing.
		game.ExitGame();
		assertTrue(logs("DKPlatform").contains("bdgameExit"));
		assertTrue(game.isFinishing());
	}

	@Test
	public void pauseShowsTheBaiduPauseScreen() {
		screen("").PauseGame();
		assertTrue(logs("DKPlatform").contains("bdgamePause"));
		// The game screen writes this line under the Unity tag when the pause screen answers.
		assertTrue(logs("Unity").contains("bggamePause success"));
	}

	@Test
	public void moreGamesOpensTheCarriersPage() {
		// Only 46000 and 46003 have a more-games page. The log is reset before 46001 and the empty
		// operator so that earlier entries cannot hide a wrong call.
		screen("46000").MoreGame();
		assertTrue(logs("GameInterface").contains("viewMoreGames"));
		screen("46003").MoreGame();
		assertTrue(logs("EgamePay").contains("moreGame"));
		ShadowLog.reset();
		screen("46001").MoreGame();
		screen("").MoreGame();
		assertFalse(logs("GameInterface").contains("viewMoreGames") || logs("EgamePay").contains("moreGame"));
	}

	@Test
	public void deviceAndAppInfo() {
		// The phone and Wi-Fi values are set on the shadows before the screen is built.
		Application app = RuntimeEnvironment.getApplication();
		TelephonyManager tm = app.getSystemService(TelephonyManager.class);
		shadowOf(tm).setDeviceId("864000000000001");
		shadowOf(tm).setLine1Number("+861012345678");
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setMacAddress("00:11:22:33:44:55");
		shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
		UnityPlayerNativeActivity game = screen("46011");
		assertEquals("864000000000001", game.GetDeviceID());
		assertEquals("864000000000001", game.GetIMEI());
		// The +86 country prefix is dropped, so +861012345678 becomes 01012345678.
		assertEquals("01012345678", game.PhoneNumber());
		assertEquals("00:11:22:33:44:55", game.GetMacAddress());
		assertEquals("1.0", game.GetVersion());
		assertEquals("1", game.GetBuildCode());
		assertEquals("com.Valtaren.sm.baidu", game.GetPackegeName());
		assertEquals(3, game.GetSdkPlatform());
		// 46011 is not among the pay codes, yet the test expects it to count as carrier 3, the
		// same as 46003.
		assertEquals(3, game.GetCarrierOperator());
	}

	@Test
	@Config(qualifiers = "xlarge-mdpi")
	public void tabletWithoutImeiFallsBackToAndroidId() {
		Application app = RuntimeEnvironment.getApplication();
		TelephonyManager tm = app.getSystemService(TelephonyManager.class);
		shadowOf(tm).setDeviceId("864000000000001");
		// PHONE_TYPE_NONE on an xlarge screen describes a tablet: GetIMEI must give an empty
		// string even though a device ID is set.
		shadowOf(tm).setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
		UnityPlayerNativeActivity game = screen("");
		assertEquals("", game.GetIMEI());
		// Once the device ID is null, GetDeviceID must fall back to the Android ID.
		shadowOf(tm).setDeviceId(null);
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		assertEquals("a1b2c3", game.GetDeviceID());
	}

	@Test
	public void loginAnswersTheGame() {
		screen("").DoSdkLogin();
		// The game's Boot object gets OnLoginResult with an empty argument.
		assertTrue(logs("UnityPlayer").contains("Boot.OnLoginResult()"));
	}

	@Test
	public void levelAnalytics() {
		UnityPlayerNativeActivity game = screen("");
		// Clears analytics lines from start-up. Levels are named Level followed by the two
		// numbers, so (2, 5) gives Level2-5.
		ShadowLog.reset();
		game.UMStartLevel(2, 5);
		game.UMFailLevel(2, 5);
		game.UMFinishLevel(2, 6);
		assertEquals(Arrays.asList("startLevel Level2-5", "failLevel Level2-5", "finishLevel Level2-6"),
				logs("UMGameAgent"));
	}

	@Test
	public void economyAnalytics() {
		UnityPlayerNativeActivity game = screen("");
		ShadowLog.reset();
		// The second argument, 3, does not appear as a number: the test expects item BuyCowboy
		// with count 1, price 60.0 and source 5.
		game.UMPayReport(6f, 3, 60, 5);
		game.UMBonusReport("Gold", 100, 1, 2);
		game.UMVtBuyReport("Potion", 2, 30);
		game.UMUseReport("Potion", 1, 15);
		game.PlayerLevelReport(7);
		assertEquals(Arrays.asList("pay 6.0 BuyCowboy 1 60.0 5", "bonus Gold 100 1.0 2", "buy Potion 2 30.0",
				"use Potion 1 15.0", "setPlayerLevel 7"), logs("UMGameAgent"));
	}

	@Test
	public void eventReports() {
		UnityPlayerNativeActivity game = screen("");
		ShadowLog.reset();
		// Win with (1, 2) becomes event Level1-2Win, and 8 becomes BuyMonthCard.
		game.MissionEventReport("Win", 1, 2);
		game.PurchaseEventReport(8);
		// The amount goes both into the map and into the event value 70.
		game.CurrencyEventReport("Diamond", "70");
		game.GeneralEventReport("OpenShop");
		game.RevenuEventReport(7, "30");
		List<String> log = logs("MobclickAgent");
		assertEquals(Arrays.asList("onEvent Level1-2Win {}", "onEvent BuyMonthCard {}",
				"onEventValue Diamond {货币数量=70} 70", "onEvent OpenShop"), log.subList(0, 4));
		// The recharge map holds more than one entry, and its order in the log is not fixed, so
		// its entries are checked one by one.
		assertTrue(log.get(4).startsWith("onEvent onGameRecharge {"));
		assertTrue(log.get(4).contains("scene=人物大礼包") && log.get(4).contains("amount=30"));
	}
}
