/*
 * Wraps an ALiYunUploader opened on one directory with a size limit, and turns each caller key
 * into a hashed cache key through Call.hashKey. load() opens an editor for the hashed key, holds
 * it in editors under the raw key and returns its string at index 0. release() later takes that
 * editor out, commits or aborts it, then flushes. readAndClose() reads index 0 from an existing
 * entry, closes it and flushes. Every method catches exceptions, logs them and returns null or
 * false instead.
 */
package sdk.core.lib.media.base.download.cache;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a.AdLogger;
import Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common.Call;

public class ActivityInitializer implements EventTracker{
    public ALiYunUploader cache;
    // Editors handed out by load(), kept until release() commits or aborts them
    public ConcurrentHashMap<String, ALiYunUploader.InstanceHolder> editors = new ConcurrentHashMap<>();

    public static ActivityInitializer create(String cacheDir, long cacheSize) {
        try {
            ActivityInitializer strategy = new ActivityInitializer();
            // cacheSize is passed through as the last argument, which DownloadManager sets to
            // 209715200.
            strategy.cache = ALiYunUploader.open(new File(cacheDir), 1, 1, cacheSize);
            return strategy;
        } catch (Exception e) {
            AdLogger.error(HexDecryptUtils.decrypt(new byte[]{}, 32), Base64DecryptUtils.decrypt(new byte[]{}, 83), e);
        }
        // Reached only when opening threw, so callers of create() must handle null.
        return null;
    }

    @Override
    public String buildKey(String key) {
        // A fixed suffix is appended to the hashed key, so equal inputs always give equal keys.
        return toKey(key) + HexDecryptUtils.decrypt(new byte[]{}, 245);
    }

    @Override
    public boolean release(String key, boolean commit) {
        ALiYunUploader.InstanceHolder editor = editors.get(key);
        // The editor is removed before commit or abort, so the key is freed even if either of them
        // throws.
        editors.remove(key);
        if(editor != null) {
            try {
                if(commit) {
                    editor.commit();
                } else {
                    editor.abort();
                }
                ALiYunUploader cache = this.cache;
                if(cache == null) return false;
                cache.flush();
            } catch (Exception e) {
                AdLogger.error(HexDecryptUtils.decrypt(new byte[]{}, 220), Base64DecryptUtils.decrypt(new byte[]{}, 49), e);
                return false;
            }
        }
        // A key with no held editor also counts as success, so a second release of the same key
        // returns true.
        return true;
    }

    @Override
    public String load(String key) {
        String path = null;
        try {
            ALiYunUploader cache = this.cache;
            if(cache == null) return null;
            ALiYunUploader.InstanceHolder entry = cache.edit(toKey(key));
            if(entry != null) {
                // putIfAbsent keeps the first editor, so a second load of the same key while one
                // is held returns null.
                if(editors.putIfAbsent(key, entry) == null) {
                    path = entry.getString(0);
                }
            }
        } catch (Exception e) {
            AdLogger.error(Base64DecryptUtils.decrypt(new byte[]{}, 249), HexDecryptUtils.decrypt(new byte[]{}, 247), e);
        }
        return path;
    }

    @Override
    public String readAndClose(String key) {
        String path = null;
        try {
            ALiYunUploader cache = this.cache;
            if(cache == null) return null;
            ALiYunUploader.Connectivity snapshot = cache.get(toKey(key));
            if(snapshot != null) {
                path = snapshot.getString(0);
                snapshot.close();
                // The cache is flushed only when an entry existed; a missing key returns null
                // without a flush.
                this.cache.flush();
            }
        } catch (Exception e) {
            AdLogger.error(Base64DecryptUtils.decrypt(new byte[]{}, 72), Base64DecryptUtils.decrypt(new byte[]{}, 25), e);
        }
        return path;
    }

    /**
     * Cache lookups use this hashed form, while the editors map keeps the raw key.
     */
    public final String toKey(String url) {
        return Call.hashKey(url);
    }

}
