/*
 * Sets the shared AppInfoHelper.oaid field to the device OAID when run. It first asks
 * IdentifierManager, if that reports support, and logs the result. If that gives nothing, it falls
 * back to OaidManager. On every path, including a thrown Throwable, the field ends non-null, with
 * an empty string meaning no identifier was found.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.oaid.OaidManager;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class DeviceIdLoader implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;

    public DeviceIdLoader(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // a loaded hotfix patch may take over this method
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // When IdentifierManager is unsupported, oaid keeps whatever value it already had, and
            // the empty check below decides whether the fallback runs.
            if (IdentifierManager.isSupported()) {
                AppInfoHelper.oaid = IdentifierManager.getOaid(context);
            }
            Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 130), Base64DecryptUtils.decrypt(new byte[]{}, 78) + AppInfoHelper.oaid);
            // TextUtils.isEmpty treats null and "" alike, so a null from the first source also
            // triggers the fallback.
            if (TextUtils.isEmpty(AppInfoHelper.oaid)) {
                AppInfoHelper.oaid = OaidManager.getInstance().getOaid(context);
                Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 176), Base64DecryptUtils.decrypt(new byte[]{}, 237) + AppInfoHelper.oaid);
            }
            // Turns a null left by both sources into "", so readers of the field never see null.
            if (TextUtils.isEmpty(AppInfoHelper.oaid)) {
                AppInfoHelper.oaid = "";
            }
        } catch (Throwable th) {
            // Catching Throwable covers errors as well as exceptions from either source or the
            // logging, and it resets the field to empty even if a value was already assigned
            // above.
            AppInfoHelper.oaid = "";
        }
    }
}
