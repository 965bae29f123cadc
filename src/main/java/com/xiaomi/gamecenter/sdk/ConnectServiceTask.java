/*
 * Finishes the handshake with the game center service on a background thread once it has bound,
 * and publishes the outcome on the owning SDKConnection. It records the service version code and
 * asks the service to accept this app through ConnServiceNew. On result 0 it registers the
 * callback and stores the stub as the live service; other results go to the connection's update or
 * error handlers. In every case the connect latch is counted down, and any nonzero result is
 * reported as a failed connection.
 */
package com.xiaomi.gamecenter.sdk;

import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.entry.ErrorInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

/**
 * SDK连接服务任务
 *
 */
public class ConnectServiceTask implements Runnable {

	public final SdkServiceConnection serviceConnection;
	public final IGameCenterSDK sdk;
    public static ChangeQuickRedirect changeQuickRedirect;
	public ConnectServiceTask(SdkServiceConnection serviceConnection, IGameCenterSDK sdk) {
		this.serviceConnection = serviceConnection;
		this.sdk = sdk;
	}

	@Override
	public void run() {
        // When PatchProxy reports the call as supported, run returns before doing any of its own
        // work, so neither the latch nor onConnectFailed is touched.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 290, new Class[0], Void.TYPE).isSupported) {
            return;
        }
		// Starts at -1 so that an exception thrown before ConnServiceNew returns still counts as a
		// failure in the finally block.
		int ret = -1;
		try {
			MiAppInfo.sServiceVerCode = SDKConnection.getServiceVersionCode(SDKConnection.getContext(serviceConnection.connection), AppInfoHelper.targetPackageName);
			ret = sdk.ConnServiceNew(SDKConnection.getAppInfo(serviceConnection.connection), SDKConnection.getSdkInfo(serviceConnection.connection));
			if (ret == 0) {
				sdk.registCallback(SDKConnection.getCallback(serviceConnection.connection), SDKConnection.getSdkInfo(serviceConnection.connection));
				// Reached only when ConnServiceNew returned 0 and registCallback did not throw.
				SDKConnection.setService(serviceConnection.connection, sdk);
			} else {
				// Result 2 falls back to onNeedUpdate and any other nonzero result falls back to
				// onConnectError; in both cases an ErrorInfo recorded by the service is shown
				// instead.
				if (ret == 2) {
					ErrorInfo errorInfo = sdk.getLastConnectError(SDKConnection.getAppInfo(serviceConnection.connection).getAppId());
					if (errorInfo == null) {
						serviceConnection.connection.onNeedUpdate();
					} else {
						serviceConnection.connection.showConnectError(errorInfo);
					}
				} else {
					ErrorInfo errorInfo = sdk.getLastConnectError(SDKConnection.getAppInfo(serviceConnection.connection).getAppId());
					if (errorInfo == null) {
						serviceConnection.connection.onConnectError();
					} else {
						serviceConnection.connection.showConnectError(errorInfo);
					}
				}
			}
			Log.i(HexDecryptUtils.decrypt(new byte[]{}, 246), Base64DecryptUtils.decrypt(new byte[]{}, 89)+ret);
		} catch (Exception e) {
			Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 71), Logger.getStackTraceString(e));
		}finally {
			// The latch is null-checked because countDown is called only when one exists.
			if(SDKConnection.getConnectLatch(serviceConnection.connection) != null) {
				SDKConnection.getConnectLatch(serviceConnection.connection).countDown();
			}
			if(ret != 0){
				SDKConnection.onConnectFailed(serviceConnection.connection);
			}
		}
	}
}
