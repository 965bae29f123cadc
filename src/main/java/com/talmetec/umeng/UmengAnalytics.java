/*
 * Forwards the app's analytics calls to the Umeng SDK. Lifecycle, page, profile and custom events
 * go to MobclickAgent, while game payments, purchases, item use, rewards and level progress go to
 * UMGameAgent. applicationOnCreate pre-initialises UMConfigure. init runs the shared analytics
 * setup once and sets a flag, and only onResume, onPause and onDestroy check that flag, so they do
 * nothing until init has run. Custom events pass through a sanitizing helper before sending, and
 * pay source codes are remapped into Umeng's range.
 */
package com.talmetec.umeng;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.DeviceInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import gamesdk.core.common.base.util.ActivityInitializer;
import app.bridge.core.common.util.Logger2;
import app.analytics.core.service.AnalyticsBase;
import gamesdk.core.analytics.helper.AnalyticsHelper;

/**
 * 友盟统计
 */
public class UmengAnalytics extends AnalyticsBase {
	private static final String TAG = null;
	/**
	 * Set by init and never cleared; it gates only the three activity lifecycle callbacks, not
	 * page, profile, event or game calls.
	 */
	private boolean inited = false;

	/**
	 * Returns a two-slot array holding the device id then the MAC. Both slots stay null when
	 * context is null or the first SDK call throws, since the exception is swallowed.
	 */
	public static String[] getTestDeviceInfo(Context context) {
		String[] deviceInfo = new String[2];
		try {
			if (context != null) {
				deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
				deviceInfo[1] = DeviceConfig.getMac(context);
			}
		} catch (Exception e) {
		}
		return deviceInfo;
	}

	@Override
	public void applicationOnCreate(Application app) {
		// Pre-initialises the SDK with the application, an app key built by ActivityInitializer,
		// and the carrier or SIM name as the channel.
		UMConfigure.preInit(app, ActivityInitializer.attached(app, Base64DecryptUtils.decrypt(new byte[]{}, 242)), DeviceInfo.getCarrierOrSimName());
	}

	@Override
	public void onResume(Activity activity) {
		if (!inited)
			return;
		MobclickAgent.onResume(activity);
	}

	@Override
	public void onPause(Activity activity) {
		if (!inited)
			return;
		MobclickAgent.onPause(activity);
	}

	@Override
	public void onDestroy(Activity activity) {
		if (!inited)
			return;
		// Reports process shutdown to the SDK when the activity is destroyed.
		MobclickAgent.onKillProcess(activity);
	}

	@Override
	public void onPageStart(String pageName) {
		MobclickAgent.onPageStart(pageName);
	}

	@Override
	public void onPageEnd(String pageName) {
		MobclickAgent.onPageEnd(pageName);
	}

	@Override
	public void setDebugMode(boolean enable) {
	}

	@Override
	public void profileSignIn(String ID) {
		MobclickAgent.onProfileSignIn(ID);
	}

	@Override
	public void profileSignIn(String provider, String ID) {
		MobclickAgent.onProfileSignIn(provider, ID);
	}

	@Override
	public void profileSignOff() {
		MobclickAgent.onProfileSignOff();
	}

	@Override
	public void event(Context context, String eventID, HashMap<String, String> map) {
		// The rest of the method works on the sanitized map returned by the helper, not on the
		// caller's map.
		HashMap sanitized = AnalyticsHelper.sanitizeMap(map);

		Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 8), Base64DecryptUtils.decrypt(new byte[]{}, 163) + eventID + HexDecryptUtils.decrypt(new byte[]{}, 179) + sanitized);
		// For one particular event id whose map holds a given key, one entry is removed and
		// another is added with an integer parsed from a string value. A non-numeric value throws,
		// which is caught and printed, so the event is still sent.
		boolean needEncode = TextUtils.equals(eventID, Base64DecryptUtils.decrypt(new byte[]{}, 112)) && sanitized.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 228));
		if (needEncode) {
			try {
				String from = (String) sanitized.get(Base64DecryptUtils.decrypt(new byte[]{}, 168));
				sanitized.remove(Base64DecryptUtils.decrypt(new byte[]{}, 245));
				sanitized.put(HexDecryptUtils.decrypt(new byte[]{}, 151), Integer.parseInt(from));
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		// An empty attribute map is sent as null rather than as an empty map.
		if (sanitized.size() == 0) {
			MobclickAgent.onEventObject(context, eventID, null);
		} else {
			MobclickAgent.onEventObject(context, eventID, sanitized);
		}
	}

	@Override
	public void event(Context context, String eventID, String eventDescription) {
		// Wraps the description in a one-entry map keyed by the event id itself.
		HashMap<String, String> map = new HashMap<>();
		map.put(eventID, eventDescription);
		event(context, eventID, map);
	}

	@Override
	public void event(Context context, String eventID) {
		// The cast picks the map overload; the null map is then handed to sanitizeMap.
		event(context, eventID, (HashMap) null);
	}

	@Override
	public void eventValue(Context context, String eventID, HashMap<String, String> map, int count) {
		MobclickAgent.onEventValue(context, eventID, map, count);
	}

	@Override
	public void setFirstLaunchEvent(Context cx, List<String> events) {
		MobclickAgent.setFirstLaunchEvent(cx, events);
	}

	@Override
	public void pay(double amount, double price, int source) {
		UMGameAgent.pay(amount, price, convertPayType(source));
	}

	// Maps the caller's pay source onto Umeng's source range (1..99), defaulting to 1.
	private static int convertPayType(int source) {
		// Worked: source 5 maps to 25, source 120 maps to 70, and 50 or 0 fall outside both ranges
		// and stay at the default 1.
		int t = 1;
		if (source >= 1 && source <= 29) {
			t = source + 20;
		} else if (source >= 100 && source < 150) {
			t = (source - 100) + 50;
		}

		// Keeps the result within 1..99 by falling back to 1.
		if (t <= 0 || t >= 100) {
			t = 1;
		}
		return t;
	}

	@Override
	public void pay(double cash, String item, int amount, double price, int source) {
		UMGameAgent.pay(cash, item, amount, price, convertPayType(source));
	}

	@Override
	public void buy(String item, int amount, double price) {
		UMGameAgent.buy(item, amount, price);
	}

	@Override
	public void use(String item, int amount, double price) {
		UMGameAgent.use(item, amount, price);
	}

	@Override
	public void bonus(double amount, int trigger) {
		UMGameAgent.bonus(amount, trigger);
	}

	@Override
	public void bonus(String item, int amount, double price, int trigger) {
		UMGameAgent.bonus(item, amount, price, trigger);
	}

	@Override
	public void setPlayerLevel(int level) {
		UMGameAgent.setPlayerLevel(level);
	}

	@Override
	public void startLevel(String level) {
		UMGameAgent.startLevel(level);
	}

	@Override
	public void finishLevel(String level, String duration) {
		UMGameAgent.finishLevel(level);
	}

	@Override
	public void failLevel(String level, String duration) {
		UMGameAgent.failLevel(level);
	}

	@Override
	public boolean init(Context context) {
		// Repeated calls skip the shared setup but still set the flag and return true.
		if (!inited)
			AnalyticsHelper.initAnalytics(context);
		inited = true;
		return true;
	}

	@Override
	public void applicationAttachBaseContext(Application application) {
	}

	@Override
	public void setOpenGLContext(GL10 gl) {
	}

	@Override
	public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onCreate(Activity activity) {
	}
}
