/*
 * Client proxy for a binder ID provider with a single call, getId, sent as transaction code 3; it
 * returns the reply string, or null when the call fails.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.IBinder;

import com.android.lib.string.decrypt.HexDecryptUtils;

public interface IIdProvider extends android.os.IInterface {
    String getId();
    
    final class Proxy implements IIdProvider {
        private android.os.IBinder remote;

        public Proxy(android.os.IBinder obj) {
            this.remote = obj;
        }

        public String getId() {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            // Stays null if the transaction or the reply read throws.
            String result = null;
            try {
                data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 121));
                remote.transact(3, data, reply, 0);
                reply.readException();
                result = reply.readString();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Because every Throwable is caught above, these recycle calls run on every path,
            // including failures.
            data.recycle();
            reply.recycle();
            return result;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }
    }
}
