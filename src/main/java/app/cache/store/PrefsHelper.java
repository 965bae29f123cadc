/*
 * Lazily created singleton that reads typed preference values through PrefsStore. Each key is a
 * fixed decoded prefix followed by the caller's string. Events, lists and callbacks are forwarded
 * to the AdSlot singleton. The class keeps no state besides the shared instance.
 */
package app.cache.store;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class PrefsHelper {
    public static PrefsHelper instance;

    public static PrefsHelper getInstance() {
        if (PrefsHelper.instance == null) {
            PrefsHelper.instance = new PrefsHelper();
        }
        return PrefsHelper.instance;
    }

    /**
     * 获取布尔值
     * */
    public boolean getBoolean(String str) {
        // A missing key reads as false; getIntValue and getCounter default to 0, so an absent
        // entry and a stored zero look the same.
        return app.cache.internal.facade.storage.PrefsStore.getBoolean(HexDecryptUtils.decrypt(new byte[]{},
                106) + str, false);
    }
    /**
     * 获取整数
     * */
    public int getIntValue(String str) {
        return app.cache.internal.facade.storage.PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[]{},
                210) + str, 0);
    }
    /**
     * 获取长整数
     * */
    public long getLong(String str) {
        // Defaults to -1 rather than 0, letting callers tell a missing value from a stored zero.
        return app.cache.internal.facade.storage.PrefsStore.getLong(Base64DecryptUtils.decrypt(new byte[]{},
                65) + str, -1L);
    }
    /**
     * 发送列表
     * */
    public void sendList(ArrayList<String> list) {
        AdSlot.getInstance().sendList(list);
    }

    public interface Callback {
        void onEvent(String eventId, HashMap<String, String> params);
    }

    public int getCounter(String prefix) {
        String key = Base64DecryptUtils.decrypt(new byte[]{}, 137) + prefix;
        return app.cache.internal.facade.storage.PrefsStore.getInt(key, 0);
    }

    /**
     * 发送事件
     * */
    public void sendEvent(String str, HashMap<String, String> hashMap) {
        AdSlot.getInstance().sendEvent(str, hashMap);
    }

    public void registerCallback(Callback callback) {
        AdSlot.getInstance().addCallback(callback);
    }

}
