/*
 * Replays the current date's cached records through a callback on a background thread, then
 * deletes the cache files and clears the upload flag. Each record's two string fields go to the
 * callback in file order. The uploading flag is reset even after a failure, so
 * RecordFileStore.isAvailable can report true again.
 */
package com.xiaomi.onetrack.storage;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.api.RecordCallback;
import com.xiaomi.onetrack.util.Logger2;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class CacheUploadTask implements Runnable {
    public final RecordCallback callback;

    public CacheUploadTask(RecordCallback recordCallback) {
        this.callback = recordCallback;
    }

    @Override
    public void run() {
        try {
            List<JSONObject> readRecords = RecordFileStore.readRecords();
            // A null list means today's file is absent. An empty list skips the callbacks, but the
            // files are still cleared.
            if (readRecords != null && readRecords.size() > 0) {
                Iterator<JSONObject> it = readRecords.iterator();
                while (it.hasNext()) {
                    JSONObject jSONObject = it.next();
                    String eventName = jSONObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 119));
                    String data = jSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 210));
                    this.callback.onRecord(eventName, data);
                }
            }
            // Passing true deletes every cache file, including today's. Records that readRecords
            // dropped beyond its 100 limit are lost here too. If a callback throws, this step is
            // skipped.
            RecordFileStore.clearStaleFiles(true);
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 125), Base64DecryptUtils.decrypt(new byte[]{}, 189) + e.toString());
        }
        // This sits outside the try so that a later uploadRecordsAsync call is not blocked forever
        // after a failure.
        RecordFileStore.setUploading(false);
    }
}
