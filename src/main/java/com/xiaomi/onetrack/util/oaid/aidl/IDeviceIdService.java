/*
 * Binder interface for a device-ID service with five calls: device ID, UDID, a support flag, and
 * per-package variants of the first two. Stub.asInterface picks a local implementation or a Proxy.
 * Proxy turns each call into a transaction with codes 1 to 5 in declaration order, and
 * Stub.onTransact decodes the same codes on the serving side and dispatches to the abstract
 * methods. Codes, argument order and result encoding must stay identical on both sides, or calls
 * reach the wrong method or misread the reply.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public interface IDeviceIdService extends IInterface {

    String getDeviceId();

    String getUdid();

    boolean isSupported();

    /**
     * Takes a package name, sent as the only string argument of transaction 4; getUdidByKey uses
     * transaction 5 the same way.
     */
    String getDeviceIdByKey(String packageName);

    String getUdidByKey(String packageName);

    public static abstract class Stub extends Binder implements IDeviceIdService {
        public static IDeviceIdService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(HexDecryptUtils.decrypt(new byte[]{}, 152));
                // Returns the object itself when the binder lives in this process and implements
                // the interface; otherwise calls cross processes through Proxy.
                return (iin != null && iin instanceof IDeviceIdService) ? (IDeviceIdService)iin : new Stub.Proxy(obj);
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // This descriptor is checked against the interface token that each incoming call
            // carries, and it is returned for interface queries.
            String descriptor = Base64DecryptUtils.decrypt(new byte[]{}, 213);
            String _result;
            // The nested checks dispatch on the code: 1 getDeviceId, 2 getUdid, 3 isSupported, 4
            // getDeviceIdByKey, 5 getUdidByKey; any other code goes to Binder's default handling.
            if (code != 1) {
                if (code != 2) {
                    if (code != 3) {
                        if (code != 4) {
                            if (code != 5) {
                                // 1598968902 is IBinder.INTERFACE_TRANSACTION, the platform query
                                // for the interface descriptor.
                                if (code != 1598968902) {
                                    return super.onTransact(code, data, reply, flags);
                                } else {
                                    reply.writeString(descriptor);
                                    return true;
                                }
                            } else {
                                // enforceInterface throws if the caller's token differs, so no
                                // method runs for a mismatched interface.
                                data.enforceInterface(descriptor);
                                _result = this.getUdidByKey(data.readString());
                                // writeNoException goes before the result because the Proxy calls
                                // readException before it reads the value.
                                reply.writeNoException();
                                reply.writeString(_result);
                                return true;
                            }
                        } else {
                            data.enforceInterface(descriptor);
                            _result = this.getDeviceIdByKey(data.readString());
                            reply.writeNoException();
                            reply.writeString(_result);
                            return true;
                        }
                    } else {
                        data.enforceInterface(descriptor);
                        boolean _result2 = this.isSupported();
                        reply.writeNoException();
                        // The boolean travels as an int, 1 or 0, and Proxy.isSupported treats any
                        // nonzero int as true.
                        reply.writeInt(_result2 ? 1 : 0);
                        return true;
                    }
                } else {
                    data.enforceInterface(descriptor);
                    _result = this.getUdid();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
            } else {
                data.enforceInterface(descriptor);
                _result = this.getDeviceId();
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
        }

        public static class Proxy implements IDeviceIdService {
            private IBinder remote;

            public Proxy(IBinder obj) {
                this.remote = obj;
            }

            public IBinder asBinder() {
                return null;
            }

            public String getDeviceId() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String result;
                try {
                    data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 41));
                    // Code 1 must match the getDeviceId branch of onTransact; flags 0 make the
                    // call block until the reply arrives.
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A remote exception or a failed transaction yields null, and finally still
                    // recycles both parcels.
                    return null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            public String getUdid() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String result;
                try {
                    data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 232));
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            public boolean isSupported() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 181));
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    result = reply.readInt() != 0;
                } catch (Throwable e) {
                    // Unlike the string calls, this catches Throwable and reports false, so any
                    // failure reads as not supported.
                    return false;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            public String getDeviceIdByKey(String packageName) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String result;
                try {
                    data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 33));
                    // The package name is the call's only argument and must follow the token,
                    // matching the readString in the code 4 branch of onTransact.
                    data.writeString(packageName);
                    remote.transact(4, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            public String getUdidByKey(String packageName) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String result;
                try {
                    data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 169));
                    data.writeString(packageName);
                    remote.transact(5, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
        }
    }
}
