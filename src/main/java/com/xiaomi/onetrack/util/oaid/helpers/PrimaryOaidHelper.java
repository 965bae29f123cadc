package com.xiaomi.onetrack.util.oaid.helpers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.xiaomi.onetrack.util.oaid.aidl.IOaidService;

import u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a.u6b1au77d8u77d8u8975u8975u77d8u6b1a.ActivityHolder;

/**
 * Reads the OAID from the device's vendor OAID service (IOaidService), bound through the binder queue
 * ActivityHolder. The service's component is the setting "oaid.service.primary" (package/class): the vendors'
 * names are not in the tree; none, or a device without it: no OAID. Call it off the main thread, where the
 * binding is answered.
 */
public class PrimaryOaidHelper {
    public String getOaid(Context context) {
        ComponentName service = ComponentName.unflattenFromString(System.getProperty(serviceSetting(), ""));
        if (service == null) {
            return "";
        }
        ActivityHolder connection = new ActivityHolder();
        try {
            if (!context.bindService(new Intent().setComponent(service), connection, Context.BIND_AUTO_CREATE)) {
                return "";
            }
            String oaid = readOaid(connection.takeBinder());
            return oaid == null ? "" : oaid;
        } catch (Exception e) {
            return "";
        } finally {
            context.unbindService(connection);
        }
    }

    /** The setting that names the vendor service's component. */
    String serviceSetting() {
        return "oaid.service.primary";
    }

    /** The OAID the bound service gives (null: none). */
    String readOaid(IBinder binder) {
        return new IOaidService.Proxy(binder).getOaid();
    }
}
