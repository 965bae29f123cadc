/*
 * Receives bind and unbind events for the game center service. Each new binder is handed to a
 * ConnectServiceTask on the background executor, so the handshake's remote calls run off the
 * thread that delivers these callbacks. A disconnect resets the binding and clears the stored
 * service.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;
import com.xiaomi.gamecenter.sdk.utils.OSUtils;

/**
 * SDK服务端Service连接
 *
 */
public class SdkServiceConnection implements ServiceConnection {

	public final SDKConnection connection;
    public static ChangeQuickRedirect changeQuickRedirect;
	public SdkServiceConnection(SDKConnection connection) {
		this.connection = connection;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
        if (PatchProxy.proxy(new Object[]{name, service}, this, changeQuickRedirect, false, 289, new Class[]{ComponentName.class, IBinder.class}, Void.TYPE).isSupported) {
            return;
        }
		Logger.i(HexDecryptUtils.decrypt(new byte[]{}, 210), Base64DecryptUtils.decrypt(new byte[]{}, 133));
		OSUtils.ROM mROM = OSUtils.getRom();
		// On connect, resetBinding runs unless the ROM name matches one fixed name; on disconnect
		// it always runs.
		if (!Base64DecryptUtils.decrypt(new byte[]{}, 57).equalsIgnoreCase(mROM.name())) {
			connection.resetBinding();
		}
		// asInterface turns the raw binder into the AIDL interface, returning a local object for
		// an in-process service and a proxy otherwise.
		final IGameCenterSDK sdk = IGameCenterSDK.Stub.asInterface(service);
		AppExecutors.getInstance().getBackgroundExecutor().execute(new ConnectServiceTask(this, sdk));
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 288, new Class[]{ComponentName.class}, Void.TYPE).isSupported) {
            return;
        }
        connection.resetBinding();
		// After this, the stored service stays null until a later ConnectServiceTask receives
		// result 0 and stores a new stub.
		SDKConnection.setService(connection, null);
		Logger.i(Base64DecryptUtils.decrypt(new byte[]{}, 60), Base64DecryptUtils.decrypt(new byte[]{}, 184));
	}
}
