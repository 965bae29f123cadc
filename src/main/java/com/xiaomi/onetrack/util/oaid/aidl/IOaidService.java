/*
 * Client proxy for a binder OAID service with two calls: getOaid, sent as transaction 1 and
 * returning a string, and isTrackingLimited, sent as transaction 2 and returning an int flag. Both
 * catch every Throwable, so failures come back as null or false, and both recycle their parcels
 * afterwards on every path.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.IBinder;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public interface IOaidService extends android.os.IInterface {
    String getOaid();
    boolean isTrackingLimited();

    final class Proxy implements IOaidService {
        private android.os.IBinder remote;

        public Proxy(android.os.IBinder obj) {
            this.remote = obj;
        }

        @Override
        public String getOaid() {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            // Null is the failure result, because no value is assigned until the reply is read.
            String result = null;
            try {
                data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 109));
                remote.transact(1, data, reply, 0);
                reply.readException();
                result = reply.readString();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            data.recycle();
            reply.recycle();
            return result;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public boolean isTrackingLimited() {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            boolean result = false;
            try {
                data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 98));
                remote.transact(2, data, reply, 0);
                reply.readException();
                // Any nonzero int means tracking is limited.
                int i = reply.readInt();
                result = i != 0;
            } catch (Throwable e) {
            }
            data.recycle();
            reply.recycle();
            return result;
        }
    }
}
