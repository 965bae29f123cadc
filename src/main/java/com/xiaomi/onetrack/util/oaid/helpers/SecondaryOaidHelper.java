package com.xiaomi.onetrack.util.oaid.helpers;

import android.os.IBinder;

import com.xiaomi.onetrack.util.oaid.aidl.IDeviceIdService;

/**
 * Reads the OAID from the device's vendor device-id service (IDeviceIdService: isSupported, then getDeviceId),
 * bound as PrimaryOaidHelper binds its service. The service's component is the setting "oaid.service.secondary"
 * (package/class): the vendors' names are not in the tree; none, or a device without it: no OAID. Call it off
 * the main thread, where the binding is answered.
 */
public class SecondaryOaidHelper extends PrimaryOaidHelper {
    @Override
    String serviceSetting() {
        return "oaid.service.secondary";
    }

    @Override
    String readOaid(IBinder binder) {
        IDeviceIdService deviceIds = IDeviceIdService.Stub.asInterface(binder);
        return deviceIds.isSupported() ? deviceIds.getDeviceId() : null;
    }
}
