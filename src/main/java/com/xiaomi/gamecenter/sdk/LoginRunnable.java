/*
 * Performs one login attempt through the bound game center service and reports the outcome to an
 * OnLoginProcessListener. It clears the logged-in flag and, on some ROMs, first launches a
 * component of the target package. It then calls miLogin under MiCommplatform.serviceLock and
 * branches on the result code. Success stores the account, fetches the fuid and starts post-login
 * work; failures report -102 or the service's own code. If anything throws and the service is not
 * present, it waits for the activity to regain focus and then restarts login once the service
 * appears.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.account.MilinkAccountProps;
import com.xiaomi.gamecenter.sdk.anti.AntiManager;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.entry.LoginType;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatVipManager;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;
import com.xiaomi.gamecenter.sdk.utils.OSUtils;

/**
 * 登录任务Runnable
 * 
 * 启动登录Activity，获取登录结果
 */
public class LoginRunnable implements Runnable {

	public final Activity activity;
	public final OnLoginProcessListener listener;
	public final LoginType loginType;
	public final String extra;
    public static ChangeQuickRedirect changeQuickRedirect;
	public LoginRunnable(Activity activity, OnLoginProcessListener listener,
			LoginType loginType, String extra) {
		this.activity = activity;
		this.listener = listener;
		this.loginType = loginType;
		this.extra = extra;
	}

	@Override
	public void run() {
        // A supported PatchProxy call skips the whole attempt, including the final setTouch(false)
        // and any listener callback.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 267, new Class[0], Void.TYPE).isSupported) {
            return;
        }
		try {
			Logger.d(Logger.DEF_TAG, Base64DecryptUtils.decrypt(new byte[]{70, 109, 73, 68, 99, 81, 85, 108, 83, 83, 90, 66, 75, 69, 90, 109, 66, 72, 49, 100, 76, 107, 115, 53, 84, 121, 90, 70, 73, 65, 61, 61, 10}, 101));
			final MiCommplatform platform = MiCommplatform.getInstance();
			// Cleared before anything else. It is set back to true only on the path where a
			// non-null account is obtained, so errors and exceptions leave it false.
			MiCommplatform.IS_LOGGED_IN = false;
			OSUtils.ROM rom = OSUtils.getRom();
			// When the ROM name matches neither of two fixed names, an explicit intent to a
			// component of the target package is started and the thread sleeps 500 ms before
			// logging in. Failures here are only printed and do not stop the login.
			if (!HexDecryptUtils.decrypt(new byte[]{}, 147).equalsIgnoreCase(rom.name()) && !HexDecryptUtils.decrypt(new byte[]{}, 106).equalsIgnoreCase(rom.name())) {
				Intent intent = new Intent();
				ComponentName comp = new ComponentName(AppInfoHelper.targetPackageName, Base64DecryptUtils.decrypt(new byte[]{}, 75));
				try {
					intent.setComponent(comp);
					intent.setAction(Base64DecryptUtils.decrypt(new byte[]{}, 115));
					activity.startActivity(intent);
					Thread.sleep(500);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			LoginResult loginResult = null;

			// The service is used only when SDKConnection reports connect result 0; any other
			// value sends -102 to the listener without calling miLogin.
			boolean checkServiceSuccess = SDKConnection.getConnectResult() == 0;
			MiAccountInfo account;
			if (checkServiceSuccess) {
				// 上报数据，服务存在，去登录
				OneTrackNumBean oneTrackNumBean = new OneTrackNumBean.Builder().num(2011).build();
				DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
				Bundle args = new Bundle();
				args.putString(HexDecryptUtils.decrypt(new byte[]{}, 226), loginType.toString());
				if (!TextUtils.isEmpty(extra)) {
					args.putString(HexDecryptUtils.decrypt(new byte[]{}, 127), extra);
				}
				args.putString(Base64DecryptUtils.decrypt(new byte[]{}, 252), HexDecryptUtils.decrypt(new byte[]{}, 41));
				// miLogin and storing its account both run under serviceLock, so another holder of
				// the lock cannot interleave between them.
				synchronized (MiCommplatform.serviceLock) {
					Logger.e(MiCommplatform.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 50));
					loginResult = SDKConnection.getService().miLogin(platform.getVersion(), null, args);
					Logger.e(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{}, 227));
					// A null result or error -116 leaves account null, so nothing is stored on the
					// platform here. A -116 result later reports the platform's existing account
					// instead.
					if (loginResult == null || loginResult.getErrcode() == -116) {
						account=null;
					} else {
						account = loginResult.getAccount();
						if (account != null) {
							platform.getMiAppInfo().setAccount(account);
						}
					}
				}

				Logger.d(Base64DecryptUtils.decrypt(new byte[]{}, 49)+loginResult);
				FloatVipManager.getInstance().setLoginResult(loginResult);
				oneTrackNumBean = new OneTrackNumBean.Builder().num(2012).build();
				DataCollectFactory.getInstance().trackNum(oneTrackNumBean);

				platform.setTouch(false);

				// A null result returns here with -102, so every later use of loginResult can rely
				// on it being non-null.
				if (loginResult == null) {
					// 未知错误
					OneTrackNumBean oneTrackNumBean2 = new OneTrackNumBean.Builder().num(4012).build();
					DataCollectFactory.getInstance().trackNum(oneTrackNumBean2);
					listener.finishLoginProcess(-102, null);
					MiFloatManager.getInstance().handleLoginFailed();
					return;
				} else if (loginResult.getErrcode() == -18008) {
					platform.sendToastMsg();
					OneTrackNumBean oneTrackNumBean2 = new OneTrackNumBean.Builder().num(4011).build();
					DataCollectFactory.getInstance().trackNum(oneTrackNumBean2);
					listener.finishLoginProcess(-102, null);
					MiFloatManager.getInstance().handleLoginFailed();
					return;
				} else if (loginResult.getErrcode() == 0) {
					OneTrackNumBean oneTrackNumBean2 = new OneTrackNumBean.Builder().num(20).step(loginResult.getAccount().getUid()).build();
					DataCollectFactory.getInstance().trackNum(oneTrackNumBean2);
					// 上报数据 请求fuid并上报数据
					OneTrackNumBean oneTrackNumBean3 = new OneTrackNumBean.Builder().num(2100).step(loginResult.getAccount().getUid()).build();
					DataCollectFactory.getInstance().trackNum(oneTrackNumBean3);
					String fuid = platform.getFuidFromService();
					AntiManager.getInstance().checkAfterLogin();
					DataCollectFactory.getInstance().updateFuid(fuid);
					// The fuid is stored as a long, and empty or unparseable values become 0. For
					// example, "12345" is stored as 12345L, while "abc" throws
					// NumberFormatException and is stored as 0L.
					if (!TextUtils.isEmpty(fuid)){
						try {
							GeneralStatInfo.setFuid(Long.parseLong(fuid));
						}catch ( Exception e){
							GeneralStatInfo.setFuid(0L);
						}
					}else {
						GeneralStatInfo.setFuid(0L);
					}
				} else {
					// 未知错误
					OneTrackNumBean oneTrackNumBean2 = new OneTrackNumBean.Builder().num(4012).build();
					DataCollectFactory.getInstance().trackNum(oneTrackNumBean2);
					MiFloatManager.getInstance().handleLoginFailed();
				}
				// Reached for code 0, -116 and any unrecognised code. Post-login work runs only
				// when the service returned an account.
				if(loginResult.getErrcode() != -116){
					if (account != null ) {
						FloatVipManager.getInstance().setVipInfo(null);
						MilinkAccountProps props = platform.getMilinkAccountProps();
						if(props != null){
							FloatVipManager.getInstance().setAccountProps(props);
						}
						// The account task is submitted to the shared executor, so it runs after
						// this method continues rather than before the listener is told.
						HyUtils.getExecutor().submit(new LoginAccountTask(this,account));
						SDKConnection.getInstance().afterLogin();
						SDKAccountUtil.markLoggedIn();
						MiCommplatform.IS_LOGGED_IN = true;
						MiFloatManager.getInstance().handleLoginSucceeded();
					}
					Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 143), HexDecryptUtils.decrypt(new byte[]{}, 160)+loginResult.getErrcode()+Base64DecryptUtils.decrypt(new byte[]{}, 13)+(loginResult.getAccount() == null));
					listener.finishLoginProcess(loginResult.getErrcode(), loginResult.getAccount());
				}else {
					Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 97), Base64DecryptUtils.decrypt(new byte[]{}, 58)+loginResult.getErrcode() + HexDecryptUtils.decrypt(new byte[]{}, 188) + (platform.getMiAccountInfo() == null));
					listener.finishLoginProcess(loginResult.getErrcode(), platform.getMiAccountInfo());
				}
			} else {
				MiCommplatform.getInstance().setTouch(false);
				OneTrackNumBean oneTrackNumBean = new OneTrackNumBean.Builder().num(4010).build();
				DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
				listener.finishLoginProcess(-102, null);
				MiFloatManager.getInstance().handleLoginFailed();
			}
		} catch (Exception e) {
			Logger.e(Logger.getStackTraceString(e));
			MiCommplatform.getInstance().setTouch(false);
			if (MiCommplatform.isSdkServiceExist(activity)) {
				OneTrackNumBean oneTrackNumBean = new OneTrackNumBean.Builder().num(4013).exStack(Logger.getStackTraceString(e)).build();
				DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
				listener.finishLoginProcess(-102, null);
				MiFloatManager.getInstance().handleLoginFailed();
				return;
			}
			try {
				// Polls every 500 ms until the activity has window focus or is finishing or
				// destroyed. An interrupt also ends the wait.
				while (true) {
					if (activity.hasWindowFocus() || activity.isFinishing() || activity.isDestroyed()) {
						break;
					}
					try {
						Thread.sleep(500);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
						break;
					}
				}
				// 再判断服务是否存在，若在，继续，若不在，进行错误回调
				if (MiCommplatform.isSdkServiceExist(activity)) {
					OneTrackNumBean oneTrackNumBean = new OneTrackNumBean.Builder().num(2010).build();
					DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
					SDKAccountUtil.startLogin(activity, listener, loginType, extra);
				} else {
					OneTrackNumBean oneTrackNumBean = new OneTrackNumBean.Builder().num(4014).build();
					DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
					listener.finishLoginProcess(-102, null);
					MiFloatManager.getInstance().handleLoginFailed();
				}
			} catch (Exception e1) {
				// An exception during the wait or the retry also ends with -102, so the listener
				// is still called.
				listener.finishLoginProcess(-102, null);
				MiFloatManager.getInstance().handleLoginFailed();
				e1.printStackTrace();
			}
		}finally {
			// Runs on every exit, including the early returns and the retry path.
			MiCommplatform.getInstance().setTouch(false);
		}
	}

}
