// Stand-in for the Game Center app's service interface (outside code: the remote AIDL contract of
// another app). It holds only the calls the SDK makes; Stub.asInterface answers the local
// implementation a binder carries (GameCenterSDKStandIn), none for any other binder.
package com.xiaomi.gamecenter.sdk;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.xiaomi.gamecenter.sdk.entry.ErrorInfo;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public interface IGameCenterSDK extends IInterface {

    int ConnServiceNew(MiAppInfo appInfo, Bundle sdkInfo) throws RemoteException;

    void registCallback(IBinder callback, Bundle sdkInfo) throws RemoteException;

    ErrorInfo getLastConnectError(String appId) throws RemoteException;

    void disableAnti(String packageName, boolean disabled) throws RemoteException;

    void disableHeartBeatReport(String packageName, boolean disabled) throws RemoteException;

    LoginResult miLogin(String version, String account, Bundle args) throws RemoteException;

    int miUniPay(MiBuyInfo buyInfo, String version, Bundle args) throws RemoteException;

    abstract class Stub extends Binder implements IGameCenterSDK {
        private static final String DESCRIPTOR = "com.xiaomi.gamecenter.sdk.IGameCenterSDK";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IGameCenterSDK asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IGameCenterSDK ? (IGameCenterSDK) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
