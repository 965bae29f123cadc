/*
 * Client side of a binder interface for an ID service. Stub.asInterface turns an IBinder into an
 * IMiIdService, and Proxy sends getMiId with three string arguments as transaction code 1,
 * returning the reply string, or null on any failure.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public interface IMiIdService extends IInterface {
    public static abstract class Stub extends Binder implements IMiIdService {
        public static IMiIdService asInterface(IBinder service) {
            if (service == null) {
                return null;
            }
            IInterface localInterface = service.queryLocalInterface(Base64DecryptUtils.decrypt(new byte[]{}, 7));
            // Reuses a same-process object that implements IMiIdService; anything else is wrapped
            // in a Proxy.
            return (localInterface == null || !(localInterface instanceof IMiIdService)) ? new Proxy(service) : (IMiIdService) localInterface;
        }

        public static class Proxy implements IMiIdService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getMiId(String first, String second, String third) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The argument order after the token is the wire format, so first, second and
                    // third must keep this order.
                    data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 194));
                    data.writeString(first);
                    data.writeString(second);
                    data.writeString(third);
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    // readException rethrows a remote exception, which the catch below maps to
                    // null like any other transaction failure.
                    return reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    // Recycled in finally, after the reply string has been read.
                    data.recycle();
                    reply.recycle();
                }
            }
        }
    }
}
