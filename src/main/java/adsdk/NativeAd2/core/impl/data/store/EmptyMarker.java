/*
 * Keeps a persistent list of ALiYunUploader records as JSON in one shared AdTracker store, with a
 * record count and a separate long value under their own decrypted keys. getAll parses the JSON
 * back into a list. save and remove each read that list, change it, then write both the JSON and
 * the count. isEmpty and size read only the stored count, never the list. Every method reaches the
 * store through getTracker, which creates it lazily on first use.
 */
package adsdk.NativeAd2.core.impl.data.store;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.google.gson.reflect.TypeToken;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import adsdk.core.impl.base.common.utils.AdTracker;
import u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a.AdLogger;

public class EmptyMarker {
    public static AdTracker tracker;

    public static void clear() {
        getTracker().clear();
    }

    /**
     * Returns the first non-null entry. It returns null when nothing is stored, when the JSON
     * fails to parse, or when every entry is null. For example, [null, A, B] stops the scan at i =
     * 1 and returns A.
     */
    public static ALiYunUploader getFirst() {
        List<ALiYunUploader> all = getAll();
        if (all != null && !all.isEmpty()) {
            int i = 0;
            while (true) {
                if (i >= all.size()) {
                    i = -1;
                    break;
                }
                if (all.get(i) != null) {
                    break;
                }
                i++;
            }
            if (i == -1) {
                return null;
            }
            return all.get(i);
        }
        return null;
    }

    public static void setLong(long j) {
        getTracker().putLong(HexDecryptUtils.decrypt(new byte[]{}, 27), j);
    }

    /**
     * A null or empty input does nothing. With replaceSameKey, stored records whose key matches an
     * incoming record are removed before appending: stored keys {1,2} plus incoming {2,3} give
     * {1,2,3}, with the new 2. Without the flag, duplicate keys are kept. When nothing readable is
     * stored, the caller's own list is sorted in place and saved.
     */
    public static void save(List<ALiYunUploader> list, boolean replaceSameKey) {
        if (list == null || list.isEmpty()) {
            return;
        }
        List<ALiYunUploader> all = getAll();
        if (all != null) {
            if (replaceSameKey) {
                // Replace stored entries that share a key with the new ones
                ArrayList arrayList = new ArrayList();
                for (ALiYunUploader record : list) {
                    int indexOf = indexOf(all, record);
                    if (indexOf != -1) {
                        arrayList.add(all.get(indexOf));
                    }
                }
                all.removeAll(arrayList);
            }
            all.addAll(list);
        } else {
            all = list;
        }
        // Keep entries ordered by ascending priority
        Collections.sort(all, new Comparator<ALiYunUploader>() {
            @Override
            public int compare(ALiYunUploader a, ALiYunUploader b) {
                if (a.getPriority() == b.getPriority()) {
                    return 0;
                }
                return a.getPriority() < b.getPriority() ? -1 : 1;
            }
        });
        getTracker().putString(Base64DecryptUtils.decrypt(new byte[]{}, 42), GsonHolder.b().toJson(all));
        getTracker().putInt(Base64DecryptUtils.decrypt(new byte[]{}, 34), all.size());
    }

    public static long getLong() {
        return getTracker().getLong(HexDecryptUtils.decrypt(new byte[]{}, 60), 0L);
    }

    /**
     * Returns null both when no JSON is stored and when parsing fails; the parse error message is
     * logged.
     */
    public static List<ALiYunUploader> getAll() {
        String string = getTracker().getString(HexDecryptUtils.decrypt(new byte[]{}, 29), null);
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            return GsonHolder.b().fromJson(string, new TypeToken<List<ALiYunUploader>>() {
            }.getType());
        } catch (Exception e) {
            AdLogger.error(Base64DecryptUtils.decrypt(new byte[]{}, 10), e.getMessage());
            return null;
        }
    }

    public static boolean isEmpty() {
        return size() == 0;
    }

    /**
     * Keys are compared with ==. Null entries in the list are skipped, and only the index of the
     * first match is returned.
     */
    public static int indexOf(List<ALiYunUploader> list, ALiYunUploader aLiYunUploader) {
        for (int i = 0; i < list.size(); i++) {
            ALiYunUploader aLiYunUploader2 = list.get(i);
            if (aLiYunUploader2 != null && aLiYunUploader2.getKey() == aLiYunUploader.getKey()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Removes only the first record with a matching key. When the stored count is already 0, the
     * JSON is not read at all. A missing or empty stored list resets the count to 0.
     */
    public static void remove(ALiYunUploader aLiYunUploader) {
        if (isEmpty()) {
            return;
        }
        List<ALiYunUploader> all = getAll();
        if (all != null && !all.isEmpty()) {
            int indexOf = indexOf(all, aLiYunUploader);
            if (indexOf == -1) {
                return;
            }
            all.remove(indexOf);
            getTracker().putString(Base64DecryptUtils.decrypt(new byte[]{}, 105), GsonHolder.b().toJson(all));
            getTracker().putInt(HexDecryptUtils.decrypt(new byte[]{}, 224), all.size());
            return;
        }
        getTracker().putInt(Base64DecryptUtils.decrypt(new byte[]{}, 17), 0);
    }

    /**
     * Reads the stored count, defaulting to 0. This count is not derived from the JSON list.
     */
    public static int size() {
        return getTracker().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 50), 0);
    }

    public static AdTracker getTracker() {
        if (tracker == null) {
            tracker = new AdTracker(HexDecryptUtils.decrypt(new byte[]{}, 144));
        }
        return tracker;
    }
}
