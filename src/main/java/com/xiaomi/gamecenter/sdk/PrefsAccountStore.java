/*
 * Supplies account-store values for the c_2 interface. a() picks one of two strings by the debug
 * flag. c() builds a parameter map holding the constant from b(), the app id, the package name,
 * the channel and device identifiers, and the platform SDK level. b(String), a(String, String) and
 * a(String) read, write and remove strings in one private SharedPreferences file. Every method
 * except b() and d() first offers its call to PatchProxy and, when it is handled, returns the
 * proxy's result instead.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.DebugUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.robust.c_2;

import java.util.HashMap;

public class PrefsAccountStore implements c_2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String appId;
    public final Context context;

    public PrefsAccountStore(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    // Picks one of two values depending on the debug flag.
    @Override
    public String a() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 220, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The debug flag is checked on each call and the result is not cached.
        return DebugUtils.isDebug() ? HexDecryptUtils.decrypt(new byte[]{}, 142) : Base64DecryptUtils.decrypt(new byte[]{}, 159);
    }

    // Constant value, also sent with the parameters from c().
    @Override
    public String b() {
        // Unlike the other methods, this one has no patch-proxy check.
        return HexDecryptUtils.decrypt(new byte[]{}, 67);
    }

    // Builds the parameter map with app, channel and device details.
    @Override
    public HashMap<String, String> c() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 221, new Class[0], HashMap.class);
        if (proxy.isSupported) {
            return (HashMap) proxy.result;
        }
        // A new map is built on each call, and the AppInfoHelper fields are read at call time, so
        // a later change to them shows up in the next call.
        HashMap<String, String> map = new HashMap<>(8);
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 143), b());
        map.put(HexDecryptUtils.decrypt(new byte[]{}, 147), this.appId);
        map.put(HexDecryptUtils.decrypt(new byte[]{}, 213), this.context.getPackageName());
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 28), AppInfoHelper.getChannelId(this.context));
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 250), AppInfoHelper.deviceSerial);
        map.put(HexDecryptUtils.decrypt(new byte[]{}, 171), AppInfoHelper.installId);
        map.put(HexDecryptUtils.decrypt(new byte[]{}, 58), AppInfoHelper.oaid);
        // The SDK level is turned into decimal text, for example 30 becomes "30".
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 83), "" + Build.VERSION.SDK_INT);
        return map;
    }

    @Override
    public String d() {
        // Always returns null and has no patch-proxy check.
        return null;
    }

    // Reads a stored value from the preferences.
    @Override
    public String b(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 224, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A key that is not stored gives null, the default passed to getString.
        return this.context.getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 123), Context.MODE_PRIVATE).getString(key, null);
    }

    // Stores a value in the preferences.
    @Override
    public void a(String key, String str) {
        if (PatchProxy.proxy(new Object[]{key, str}, this, changeQuickRedirect, false, 222, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same preferences file name as in b(String), so values written here are the ones it reads
        // back.
        SharedPreferences.Editor editor = this.context.getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 123), Context.MODE_PRIVATE).edit();
        editor.putString(key, str);
        // apply() writes to disk in the background, while the in-memory value is visible to a
        // following b(key) at once.
        editor.apply();
    }

    // Removes a value from the preferences.
    @Override
    public void a(String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 223, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SharedPreferences.Editor editor = this.context.getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 123), Context.MODE_PRIVATE).edit();
        editor.remove(key);
        // Removing a key that is not stored leaves the file unchanged.
        editor.apply();
    }
}
