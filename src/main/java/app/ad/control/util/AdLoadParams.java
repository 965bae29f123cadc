/*
 * Stateless static helpers for ad loading. They build a BridgeManager from an AdNode, test for the
 * main thread, turn sorted request parameters into an upper-cased hex string, read a version code
 * from an asset, pick a device id from several fallbacks, and read an opt-out flag from config.
 */
package app.ad.control.util;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.sdk.DeviceInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import app.ad.control.model.AdNode;
import com.xiaomi.onetrack.crypto.DigestUtil;
import app.core.base.util.log.Logger2;
import app.sdk.aliyun.core.config.ConfigUtils;

public class AdLoadParams {
    /**
     * A null node gives null. Empty width and height become 0 and empty priority becomes -1;
     * non-numeric text makes Integer.valueOf throw. The title is fixed and flags are 0.
     */
    public static BridgeManager createBridgeManager(AdNode node) {
        if (node == null) return null;
        BridgeManager bridgeManager = new BridgeManager();
        String widthStr = node.getWidth();
        String heightStr = node.getHeight();
        String priorityStr = node.getPriority();
        bridgeManager.setNodeId(node.getNodeId());
        bridgeManager.setWidth(TextUtils.isEmpty(widthStr) ? 0 : Integer.valueOf(widthStr));
        bridgeManager.setHeight(TextUtils.isEmpty(heightStr) ? 0 : Integer.valueOf(heightStr));
        bridgeManager.setAction(node.getAction());
        bridgeManager.setPriority(TextUtils.isEmpty(priorityStr) ? -1 : Integer.valueOf(priorityStr));
        bridgeManager.setTitle(HexDecryptUtils.decrypt(new byte[]{}, 169));
        bridgeManager.setFlags(0);
        return bridgeManager;
    }

    /**
     * Compares thread ids, so it works from any thread without a Handler.
     */
    public static boolean isMainThread() {
        long mainThreadId = Looper.getMainLooper().getThread().getId();
        return mainThreadId == Thread.currentThread().getId();
    }


    public static String buildQuery(HashMap<String, String> params) {

        StringBuffer content = new StringBuffer();
        // The TreeMap orders keys naturally, so the output does not depend on HashMap iteration
        // order; a null key would make it throw.
        Map<String, String> tree = new TreeMap<String, String>(params);

        Iterator<Map.Entry<String, String>> it = tree.entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry<String, String> en = it.next();
            // Null and empty values are skipped, as is the one excluded key. For {b:"2", a:"1",
            // c:""}, the a entry comes before the b entry and c is dropped.
            if (en.getValue() != null) {
                if (en.getValue().length() > 0) {
                    String key = en.getKey();
                    if (!HexDecryptUtils.decrypt(new byte[]{}, 167).equals(key)) {
                        content.append(en.getKey())
                                .append(Base64DecryptUtils.decrypt(new byte[]{}, 238))
                                .append(en.getValue())
                                .append(HexDecryptUtils.decrypt(new byte[]{}, 225));
                    }
                }
            }
        }

        // A suffix and the stored region are appended before DigestUtil.primaryHexOfString, so the
        // same parameters give different results in different regions.
        String unique = DigestUtil.primaryHexOfString(content.append(HexDecryptUtils.decrypt(new byte[]{}, 14)).append(DeviceInfo.getStoredRegion()).toString());
        return unique.toUpperCase();
    }

    /**
     * A missing asset leaves dataVer null and returns 0. Text that is still non-numeric after the
     * replace and trim throws from Integer.valueOf, because that call is outside the try.
     */
    public static int readVersionCode(Context context) {
        String srcCodePath = Base64DecryptUtils.decrypt(new byte[]{}, 135) + File.separator
                + Base64DecryptUtils.decrypt(new byte[]{}, 241);
        InputStream bis = null;
        String dataVer = null;
        int verCode = 0;
        try {
            bis = context.getAssets().open(srcCodePath);
            int length = bis.available();
            byte[] data = new byte[length];
            bis.read(data);
            dataVer = new String(data, Base64DecryptUtils.decrypt(new byte[]{}, 249));
        } catch (IOException e) {
        } finally {
            try {
                if (bis != null) bis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Logged before the empty check, so a missing asset logs the text with null.
        String verMsg = Base64DecryptUtils.decrypt(new byte[]{}, 227) + dataVer;
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 40), verMsg);
        if (TextUtils.isEmpty(dataVer)) return verCode;
        String versionText = dataVer.replace(Base64DecryptUtils.decrypt(new byte[]{}, 66), "");
        versionText = versionText.trim();
        verCode = Integer.valueOf(versionText);
        String codeMsg = Base64DecryptUtils.decrypt(new byte[]{}, 92) + verCode;
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 151), codeMsg);
        return verCode;
    }

    /**
     * Returns the first non-empty id in this order: stored id, stored fallback, unique id,
     * generated UUID. Returns an empty string only if all four are empty.
     */
    public static String getDeviceId() {
        String deviceId = DeviceInfo.getStoredDeviceIdA();
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        deviceId = DeviceInfo.getStoredFallbackId();
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        deviceId = DeviceInfo.getDeviceUniqueId();
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        deviceId = DeviceInfo.getOrCreateUuid();
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        return "";
    }

    /**
     * True when the config value is missing or empty, or when its lowercased form equals the
     * decoded constant; false otherwise.
     */
    public static boolean isOptedOut() {
        String codeDecrypt = ConfigUtils.getInstance().getString(HexDecryptUtils.decrypt(new byte[]{}, 11));
        String codeMsg = HexDecryptUtils.decrypt(new byte[]{}, 73) + codeDecrypt;
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 73), codeMsg);
        if (TextUtils.isEmpty(codeDecrypt)) {
            return true;
        }
        codeDecrypt = codeDecrypt.toLowerCase();
        if (TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 4), codeDecrypt)) {
            return true;
        }
        return false;
    }
}
