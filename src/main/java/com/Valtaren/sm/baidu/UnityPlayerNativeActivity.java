/*
 * Hosts the Unity player full screen and serves as the bridge Unity calls for payments, device
 * info and analytics. onCreate detects the SIM carrier once. That choice then picks which billing
 * SDK is initialized, which pay routine OrderHandler dispatches to, and which SDK hooks run in
 * onPause and onResume. Pay stores productID and payCode in fields and posts a message, and the
 * pay callbacks read those fields later. A second Pay before the first result therefore changes
 * what gets reported. Results reach Unity's "Boot" object as "productID;channel" on success, or as
 * an empty failure message.
 */
package com.Valtaren.sm.baidu;

import android.app.Activity;
import android.app.NativeActivity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.DKPlatformSettings;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.message.PushAgent;
import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UnityPlayerNativeActivity extends NativeActivity {

	protected UnityPlayer mUnityPlayer;
	private Context context;
	public final String TAG = "com.tenone.sm";
	/**
	 * Set only by InitCarrierOperation. If it stays NONE, Pay starts no billing and Unity never
	 * receives a result.
	 */
	CARRIEROPERATOR carrierOperator = CARRIEROPERATOR.NONE;

	public String productID;

	private String payCode;
	private String userID;

	/**
	 * Built during field initialization on the thread that creates the activity, so handleMessage
	 * runs on that thread's looper.
	 */
	Handler ohandler = new OrderHandler();

	// setup activity layout
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		// Undoes the surface ownership that NativeActivity takes in super.onCreate, so the
		// UnityPlayer view gets the window's surface.
		getWindow().takeSurface(null);
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		getWindow().setFormat(PixelFormat.RGB_565);

		mUnityPlayer = new UnityPlayer(this);
		// A missing setting counts as true, so the window goes full screen by default.
		if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();

		context = this;
		UMGameAgent.init(this);

		PushAgent mPushAgent = PushAgent.getInstance(context);
		mPushAgent.enable();
		PushAgent.getInstance(context).onAppStart();

		// Must run before InitPaySdk, which branches on carrierOperator.
		InitCarrierOperation();

		InitPaySdk();

		InitBaiDu();
	}

	void InitBaiDu() {
		IDKSDKCallBack initcompletelistener = new IDKSDKCallBack() {
			@Override
			public void onResponse(String resultStr) {
				Log.d("GameMainActivity", resultStr);
				try {
					JSONObject s = new JSONObject(resultStr);
					int result = s.getInt("function_code");
					// Only a function_code of 5001 continues to initAds. Other codes, or JSON
					// without the key (exception caught), end after logging.
					if(result == 5001)
					{
						initAds();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		DKPlatform.getInstance().init(this, false, DKPlatformSettings.SdkMode.SDK_BASIC, null, null, initcompletelistener);
	}
	
	private void initAds()
	{	      
		DKPlatform.getInstance().bdgameInit(UnityPlayerNativeActivity.this, new IDKSDKCallBack() {
            @Override
            public void onResponse(String resultJson) {
             	Log.d("Unity", "bggameInit success");
            }
        });

	}

	void InitPaySdk() {
		// Only the MM, UNIPAY and TELECOM branches initialize a billing SDK. NONE initializes
		// nothing, which matches OrderHandler dispatching no payment for it.
		if (carrierOperator == CARRIEROPERATOR.MM) {
			// 初始化SDK
			GameInterface.initializeApp(this);
		} else if (carrierOperator == CARRIEROPERATOR.UNIPAY) {
			UnityPlayerNativeActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Utils.getInstances().initPayContext(UnityPlayerNativeActivity.this, new Utils.UnipayPayResultListener() {
						@Override
						public void PayResult(String pay_code, int resultCode, int cmResultCode, String reault) {

						}
					});
				}
			});
		} else if (carrierOperator == CARRIEROPERATOR.TELECOM) {
			EgamePay.init(this);
		}
	}

	/**
	 * Can be called from Unity's thread; posting to ohandler moves billing onto the handler's
	 * thread. Example: under MM, Pay("12", code) leads to MobilePay, which reports "12;5" on
	 * success.
	 */
	public void Pay(String pID, String pcode) {

		// 调用SDK支付点方法
		productID = pID;
		payCode = pcode;

		Log.e( "Unity", productID +"#"+ payCode);
		Message message = new Message();
		// 1 is the only what code OrderHandler acts on.
		message.what = 1;
		ohandler.sendMessage(message);
	}

	public void OnPaySuccess(String id) {
		// The method name string must match the receiver on Unity's Boot object exactly.
		UnityPlayer.UnitySendMessage("Boot", "OnPurcaseSuccess", id);
	}

	public void OnPayFailure() {
		UnityPlayer.UnitySendMessage("Boot", "OnPurchaseFailure", "");
	}

	// China Mobile billing
	public void MobilePay() {
		GameInterface.doBilling(context, true, true, payCode, null, new GameInterface.IPayCallback() {
			public void onResult(int resultCode, String billingIndex, Object obj) {
				switch (resultCode) {
				// Only code 1 counts as success; 2 and every other code report failure.
				case 1:
					// 订购成功

					"10".equals(obj.toString());

					// 5 matches UMPayChannels.YI_DONG, so Unity gets e.g. "12;5".
					String s = productID +";"+ 5;

					OnPaySuccess(s);
					break;
				case 2:
					// 订购失败
					OnPayFailure();
					break;
				default:
					OnPayFailure();
					break;
				}
			}
		});
	}

	// wo store
	void WoStorePay() {
		boolean isinit = Utils.getInstances().isInit();
		// When the SDK is not initialized, the method only logs and nothing is reported back to
		// Unity.
		if (!isinit) {

			Log.d(TAG, "Init WoStore SDK Fail!");
		} else {
			Utils.getInstances().pay(context, payCode, new Utils.UnipayPayResultListener() {
				@Override
				public void PayResult(String pay_code, int resultCode, int cmResultCode, String reault) {
					switch (resultCode) {
					case 1:
						// 支付成功
						String s = productID + ";"+ 6;
						OnPaySuccess(s);
						break;
					case 2:
						// 支付失败
						OnPayFailure();
						break;
					case 3:
						// 支付取消
						OnPayFailure();
						break;
					// Codes other than 1–3 send nothing to Unity.
					default:
						break;
					}
				}
			});
		}
	}

	// Telecom
	void EGamePay() {

		Log.d(TAG, "EGame Pay: "+ payCode);

		HashMap<String, String> payParams = new HashMap<String, String>();
		// 支付中心计费项别名(必填)
		payParams.put("toolsAlias", payCode);
		// 采用哪种优先方式支付sms=短信支付,card=运营商卡支付,onfastCard=快捷卡支付(必填)
		payParams.put("priority", "sms");
		// Each outcome shows a toast. Success reports "productID;7", matching
		// UMPayChannels.DIAN_XIN, and failure and cancel both report failure.
		EgamePay.pay(this, payParams, new EgamePayListener() {
			@Override
			public void paySuccess(Map<String, String> params) {
				Toast.makeText(UnityPlayerNativeActivity.this, params.get("toolsAlias") + "支付成功", Toast.LENGTH_SHORT).show();
				String s = productID +";"+ 7;
				OnPaySuccess(s);
			}

			@Override
			public void payFailed(Map<String, String> params, int arg1) {
				Toast.makeText(UnityPlayerNativeActivity.this, params.get("toolsAlias") + "支付失败：错误代码：" + arg1, Toast.LENGTH_SHORT).show();
				OnPayFailure();
			}

			@Override
			public void payCancel(Map<String, String> params) {
				Toast.makeText(UnityPlayerNativeActivity.this, params.get("toolsAlias") + "支付已取消", Toast.LENGTH_SHORT).show();
				OnPayFailure();
			}
		});
	}

	/**
	 * Any response from the exit callback finishes the activity and kills the process, whatever
	 * the response JSON holds.
	 */
	public void ExitGame() {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				DKPlatform.getInstance().bdgameExit(UnityPlayerNativeActivity.this, new IDKSDKCallBack() {
					@Override
					public void onResponse(String resultJson) {
						UnityPlayerNativeActivity.this.finish();
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				});
			}
		});
	}

	public void PauseGame() {

		Log.d("Unity", "Call bggamePause");
		
		this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The SDK pause call runs on the UI thread; its callback only logs.
				DKPlatform.getInstance().bdgamePause(UnityPlayerNativeActivity.this, new IDKSDKCallBack() {
					@Override
					public void onResponse(String resultJson) {
			         	Log.d("Unity", "bggamePause success");
					}
				});
			}
		});
	}

	public void MoreGame() {

		// Only MM and TELECOM have a more-games screen; other carriers do nothing.
		if (carrierOperator == CARRIEROPERATOR.MM) {
			GameInterface.viewMoreGames(context);
		} else if (carrierOperator == CARRIEROPERATOR.TELECOM) {
			this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					EgamePay.moreGame(UnityPlayerNativeActivity.this);
				}
			});
		}
	}

	public String GetDeviceID() {

		TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();
		// Falls back to ANDROID_ID when no telephony device ID is available. RevenuEventReport
		// sends this value as "uid".
		if (imei == null) {
			imei = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		}

		Log.e( "Unity","Imei: "+ imei);

		return imei;
	}

	public String GetIMEI() {

		String devID = "";
		// Returns an empty string only when both tablet checks pass; otherwise returns the
		// telephony device ID, which may be null.
		if (isTabletDevice(context) && isTablet(context)) {
			devID = "";

		} else {
			TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			devID = telephonyManager.getDeviceId();
		}

		return devID;
	}

	/**
	 * 获取当前程序的版本号
	 */
	public String GetVersion() {
		// 获取packagemanager的实例
		String version = "";
		// On NameNotFoundException the empty default is returned.
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);

			version = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {

		}
		return version;
	}

	public String PhoneNumber() {
		String number = null;

		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		number = tm.getLine1Number();

		String strNum = "";
		if (number != null && number.length() > 0) {
			// Keeps the text from the first "10" on and prefixes "0". Example: "9910555" gives
			// index 2, then "10555", then "010555". If "10" is missing or sits at index 0, the
			// result is "".
			int index = number.indexOf("10");
			if (index > 0) {
				strNum = number.substring(index, number.length());
				strNum = "0" + strNum;
			}
		}
		return strNum;
	}

	public String GetPackegeName() {
		String packageName = getPackageName();
		Log.d(TAG, "GetPackegeName");
		return packageName;
	}

	public String GetMacAddress() {
		WifiManager mng = (WifiManager) getSystemService(WIFI_SERVICE);
		WifiInfo info = mng.getConnectionInfo();

		return info.getMacAddress();
	}

	// ----------------Share----------------------
	public void ShareAll() {

	}

	public void SetUserID(String id) {
		userID = id;
	}

	public static boolean isTablet(Context context) {
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// A phone type of NONE means the device has no telephony radio, which this method treats
		// as a tablet.
		if (manager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isTabletDevice(Context activityContext) {
		// Verifies if the Generalized Size of the device is XLARGE to be
		// considered a Tablet
		boolean xlarge = ((activityContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);

		// If XLarge, checks if the density is MDPI, HDPI or XHDPI
		if (xlarge) {
			DisplayMetrics metrics = new DisplayMetrics();
			// Requires an Activity context; any other Context fails this cast.
			Activity activity = (Activity) activityContext;
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

			// MDPI=160, HDPI=240, XHDPI=320
			if (metrics.densityDpi == DisplayMetrics.DENSITY_DEFAULT || metrics.densityDpi == DisplayMetrics.DENSITY_HIGH || metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM
					|| metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {

				// XLARGE screens at other densities, such as 480 dpi, fall through to false.
				return true;
			}
		}
		return false;
	}

	public String GetBuildCode() {
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return pi.versionCode + "";
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Fallback version code when the package lookup fails.
		return "1";
	}

	public int GetSdkPlatform() {
		return IConstString.CHANNEL_ID;
	}

	/**
	 * Reports an empty login result to Unity right away without calling any SDK.
	 */
	public void DoSdkLogin() {

		UnityPlayer.UnitySendMessage("Boot", "OnLoginResult", "");

	}

	/**
	 * The numeric values are what GetCarrierOperator hands to Unity.
	 */
	enum CARRIEROPERATOR {
		NONE(0), MM(1), UNIPAY(2), TELECOM(3), CM(4);
		private int value;

		private CARRIEROPERATOR(int var) {
			value = var;
		}

		public int getValue() {
			return value;
		}
	}

	public int GetCarrierOperator() {
		return carrierOperator.getValue();
	}

	public void InitCarrierOperation() {
		int simCode = GetSimOperatorInfo();

		// GetSimOperatorInfo returns only 0–3, so one of these cases always matches.
		switch (simCode) {
		case 0:
			carrierOperator = CARRIEROPERATOR.NONE;
			break;
		case 1:
			carrierOperator = CARRIEROPERATOR.MM;
			break;
		case 2:
			carrierOperator = CARRIEROPERATOR.UNIPAY;
			break;
		case 3:
			carrierOperator = CARRIEROPERATOR.TELECOM;
			break;
		}
	}

	/**
	 * getSimOperator returns the SIM's numeric operator code as a string. An empty or non-numeric
	 * string fails to parse and becomes 0. Example: "46001" maps to 2, which is UNIPAY. Codes
	 * outside the listed groups also become 0.
	 */
	private int GetSimOperatorInfo() {
		int nOperatorType = 0;
		TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		String sOperator = telephonyManager.getSimOperator();
		try {
			nOperatorType = Integer.parseInt(sOperator);
		} catch (NumberFormatException e) {
			nOperatorType = 0;
		}
		switch (nOperatorType) {
		case 46000:
		case 46002:
		case 46007:
		case 46020:
			nOperatorType = 1;
			break;
		case 46001:
		case 46006:
			nOperatorType = 2;
			break;
		case 46003:
		case 46005:
		case 46011:
			nOperatorType = 3;
			break;
		default:
			nOperatorType = 0;
		}
		return nOperatorType;
	}

	// -----------------------------------------友盟 统计分析--------------------------------------------

	// ///////////////////关卡统计
	public void UMStartLevel(int scene, int mission) {
		// Example: scene 2, mission 5 gives the key "Level2-5", the same format the fail and
		// finish reports use.
		String l = "Level" + scene + "-" + mission;
		UMGameAgent.startLevel(l);
	}

	public void UMFailLevel(int scene, int mission) {
		String l = "Level" + scene + "-" + mission;
		UMGameAgent.failLevel(l);
	}

	public void UMFinishLevel(int scene, int mission) {
		String l = "Level" + scene + "-" + mission;
		UMGameAgent.finishLevel(l);
	}

	public void UMPayReport(float price, int cashProductID, int virtualNum, int platform) {
		// cashProductID must be 0–23 to index TXSTAT_IAPS; anything larger throws. Index 0 sends a
		// blank key. The quantity is always 1.
		UMGameAgent.pay(price, IConstString.TXSTAT_IAPS[cashProductID][0], 1, virtualNum, platform);
	}

	public void UMBonusReport(String eventType, int num, int price, int trigger) {
		UMGameAgent.bonus(eventType, num, price, trigger);
	}

	public void UMVtBuyReport(String eventType, int num, int price) {
		UMGameAgent.buy(eventType, num, price);
	}

	public void UMUseReport(String eventType, int num, int price) {
		UMGameAgent.use(eventType, num, price);
	}

	public void PlayerLevelReport(int level) {
		UMGameAgent.setPlayerLevel(level);
	}

	public void MissionEventReport(String eventType, int sceneNum, int levelNum) {
		HashMap<String, String> map = new HashMap<String, String>();
		// eventType is appended with no separator: (3, 1, "Start") gives "Level3-1Start". The map
		// is sent empty.
		String l = "Level" + sceneNum + "-" + levelNum + eventType;
		MobclickAgent.onEvent(this, l, map);
	}

	public void PurchaseEventReport(int cashProductID) {
		HashMap<String, String> map = new HashMap<String, String>();
		MobclickAgent.onEvent(this, IConstString.TXSTAT_IAPS[cashProductID][0], map);
	}

	public void CurrencyEventReport(String currencyType, String amount) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("货币数量", amount);
		// amount must parse as an int or this throws NumberFormatException. It is sent both as a
		// map value and as the numeric event value.
		MobclickAgent.onEventValue(context, currencyType, map, Integer.parseInt(amount));
	}

	public void GeneralEventReport(String eventType) {
		Log.d(TAG, "GeneralEventReport: " + eventType);
		MobclickAgent.onEvent(context, eventType);
	}

	// recharge event, keyed by the product's display name
	public void RevenuEventReport(int cashProductID, String count) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("uid", GetDeviceID());
		map.put("wid", "Server");
		map.put("ulv", "xxx");
		// Uses column 1 of TXSTAT_IAPS, the display name, not the event key.
		map.put("scene", IConstString.TXSTAT_IAPS[cashProductID][1]);
		map.put("amount", count);
		map.put("getgold", "0");
		map.put("holdgold", "0");
		MobclickAgent.onEvent(this, "onGameRecharge", map);
	}

	class OrderHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:

				// Reads carrierOperator at dispatch time. NONE falls through with no payment and
				// no callback to Unity.
				if (carrierOperator == CARRIEROPERATOR.MM) {
					MobilePay();

				} else if (carrierOperator == CARRIEROPERATOR.UNIPAY) {
					WoStorePay();
				} else if (carrierOperator == CARRIEROPERATOR.TELECOM) {
					EGamePay();

				}
				break;

			default:
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Unity is shut down before the activity's own teardown.
		mUnityPlayer.quit();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mUnityPlayer.pause();
		UMGameAgent.onPause(this);
		// The UNIPAY SDK gets lifecycle calls only when it was the SDK initialized in InitPaySdk.
		if (carrierOperator == CARRIEROPERATOR.UNIPAY)
			Utils.getInstances().onPause(context);

		DKPlatform.getInstance().pauseBaiduMobileStatistic(context);

	}

	@Override
	protected void onResume() {
		super.onResume();
		mUnityPlayer.resume();
		UMGameAgent.onResume(this);
		if (carrierOperator == CARRIEROPERATOR.UNIPAY)
			Utils.getInstances().onResume(context);

		DKPlatform.getInstance().resumeBaiduMobileStatistic(context);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// ACTION_MULTIPLE events go straight to Unity. The rest take the normal dispatch path,
		// which reaches onKeyDown and onKeyUp below.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {


		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	/**
	 * Channel codes; 5, 6 and 7 are the numbers appended to productID in the success strings.
	 */
	public interface UMPayChannels {

		int APPSTORE = 1;// App Store
		int ZHI_FU_BAO = 2;// 支付宝
		int WANG_YIN = 3;// 网银
		int YI_DONG = 5;// 中国移动
		int LIAN_TONG = 6;// 中国联通
		int DIAN_XIN = 7;// 中国电信
		int PAYPAL = 8;// Paypal
		int OTHER = 21;// 其它
		int MM = 22;// 移动M-Market

	}
}
