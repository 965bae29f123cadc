/*
 * Uploads stored events to the server in batches. uploadPending asks EventStore for a task under a
 * policy. uploadBatch turns the task's JSON array into gzip bytes, encrypts them and posts them,
 * and handleResponse turns the reply into success or failure. Records are deleted only after a
 * confirmed upload, and the loop repeats until the store has no more records, a batch fails or the
 * last batch is done. One shared instance owns a HandlerThread with a BackoffHandler, and
 * sendRequest passes scheduling requests to that handler.
 */
package com.xiaomi.onetrack.storage;

import android.os.HandlerThread;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.CloudConfigManager;

import com.xiaomi.onetrack.crypto.Base64Codec;
import com.xiaomi.onetrack.crypto.CipherUtil;
import com.xiaomi.onetrack.crypto.ServerConfigManager;
import com.xiaomi.onetrack.http.HttpClientUtil;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.NetworkConfig;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class Uploader {
    public static final String LOG_TAG = null;
    public static final String RESPONSE_KEY = null;
    public static final String CACHE_KEY = null;
    private static final String ENCODING_NAME = null;
    private static final String REQUEST_PATH = null;
    private static final String SIGNATURE_KEY = null;
    private BackoffHandler handler;

    /**
     * Runs once, when InstanceHolder is initialised, so the worker thread starts on the first
     * getInstance call.
     */
    private Uploader() {
        // Start the worker thread
        startWorkerThread();
    }

    /**
     * Class initialisation of the holder creates the instance lazily, and the JVM guarantees this
     * happens only once across threads.
     */
    public static Uploader getInstance() {
        return Uploader.InstanceHolder.getInstance();
    }

    private void startWorkerThread() {
            HandlerThread handlerThread = new HandlerThread(HexDecryptUtils.decrypt(new byte[]{}, 69));
            handlerThread.start();
            // getLooper waits until the started thread has prepared its looper, so the handler is
            // bound to that worker thread.
            this.handler = new BackoffHandler(handlerThread.getLooper());
    }

    /**
     * Synchronized, so concurrent callers pass their priority and immediacy to the handler one at
     * a time; with no handler the request is only logged and dropped.
     */
    public synchronized void sendRequest(int priority, boolean immediate) {
            if (this.handler != null) {
                this.handler.scheduleMessage(priority, immediate);
            } else {
                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 26), Base64DecryptUtils.decrypt(new byte[]{}, 19));
            }
    }

    /**
     * Returns true only for result code 0. Code -3 starts a config refresh from the server and
     * returns false, other codes are logged with their value, and unparsable JSON is caught and
     * returns false. Because optInt defaults to 0, a reply without the result field counts as
     * success.
     */
    private boolean handleResponse(String response) {
        boolean isSuccess = false;

        //Parse JSON
        try {
            JSONObject jsonObject = new JSONObject(response);
            //check the result of response
            int result = jsonObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 102));

            if (result == 0) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 216), HexDecryptUtils.decrypt(new byte[]{}, 214));
                // On success the whole response object goes to CloudConfigManager.
                CloudConfigManager.reportAsync(jsonObject);
                isSuccess = true;
            }
            else if (result == -3) {
                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{112, 100, 87, 53, 49, 114, 102, 84, 116, 115, 83, 66, 55, 52, 106, 104, 106, 43, 111, 61, 10}, 240), Base64DecryptUtils.decrypt(new byte[]{}, 170));
                ServerConfigManager.getInstance().fetchConfigFromServer();
            } else {
                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{65, 110, 73, 101, 99, 82, 66, 48, 69, 87, 77, 109, 83, 67, 57, 71, 75, 69, 48, 61, 10}, 87), HexDecryptUtils.decrypt(new byte[]{}, 136) + result);
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 21), HexDecryptUtils.decrypt(new byte[]{}, 208), e);
        }

        return isSuccess;
    }

    /**
     * Returns true when no task remains for the policy, after the last batch, or when deleting a
     * sent batch removes zero rows. Returns false at the first failed batch and leaves that
     * batch's records stored.
     */
    public boolean uploadPending(int policy) {
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 154), Base64DecryptUtils.decrypt(new byte[]{}, 244));
        while (true) {
            UploadTask task = EventStore.getInstance().queryRecords(policy);
            if (task == null) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 71), HexDecryptUtils.decrypt(new byte[]{}, 46) + policy);
                return true;
            }

            ArrayList<Long> uploadEventIds = task.eventIds;

            boolean result = uploadBatch(task.events);
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 54), HexDecryptUtils.decrypt(new byte[]{}, 240) + result);

            // Records are removed only after the server confirms them, so a failed batch stays
            // stored.
            if (!result) {
                return false;
            } else if (EventStore.getInstance().deleteRecords(uploadEventIds) == 0) {
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 213), Base64DecryptUtils.decrypt(new byte[]{}, 135), new Throwable());
                return true;
            }

            // The task itself marks the final batch, so the loop stops without another query.
            if (task.isLastBatch) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 95), Base64DecryptUtils.decrypt(new byte[]{}, 128) + policy);
                return true;
            }
        }
    }

    /**
     * Compression comes before encryption because encrypted bytes hardly compress. If gzip fails
     * it returns null, encrypt then returns null, and reading its length throws; the catch turns
     * that into false.
     */
    private boolean uploadBatch(JSONArray batch) {
        boolean result = false;

        try {
            String url = NetworkConfig.getInstance().getUploadUrl();
            String batchJson = batch.toString();
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 172), HexDecryptUtils.decrypt(new byte[]{}, 109) + batchJson);
            //0. compress
            byte[] bytes = gzip(batchJson);
            //1. encrypt
            bytes = encrypt(bytes);
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 11), Base64DecryptUtils.decrypt(new byte[]{}, 217) + batchJson.length() + Base64DecryptUtils.decrypt(new byte[]{}, 191) + bytes.length);
            //2. send
            String response = HttpClientUtil.postBytes(url, bytes);
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 24), Base64DecryptUtils.decrypt(new byte[]{}, 216) + response);
            // A null or empty response is a failure and is never parsed.
            if (!TextUtils.isEmpty(response)) {
                result = handleResponse(response);
            }

            return result;
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 39), HexDecryptUtils.decrypt(new byte[]{}, 73), e);
            return false;
        }
    }

    private static byte[] gzip(String batch) {
        ByteArrayOutputStream out = null;
        GZIPOutputStream gzipStream = null;
        byte[] data = null;

        try {
            // The buffer is presized to the uncompressed length, which usually exceeds the gzip
            // output.
            out = new ByteArrayOutputStream(batch.getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 78)).length);
            gzipStream = new GZIPOutputStream(out);
            gzipStream.write(batch.getBytes(HexDecryptUtils.decrypt(new byte[]{}, 8)));
            // finish writes the gzip trailer before the bytes are read; without it the output
            // would be truncated. Any error leaves data null.
            gzipStream.finish();
            data = out.toByteArray();
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 200), Base64DecryptUtils.decrypt(new byte[]{}, 252) + e.toString());
        } finally {
            IoUtils.closeQuietly(out);
            IoUtils.closeQuietly(gzipStream);
        }

        return data;
    }

    private byte[] encrypt(byte[] contentBytes) {
        byte[] encryptBytes = null;
        if (contentBytes == null) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 83), Base64DecryptUtils.decrypt(new byte[]{}, 209));
        } else {
            // The key is the first entry of getIds, Base64-decoded.
            encryptBytes = CipherUtil.encryptBytes(contentBytes, Base64Codec.decode(ServerConfigManager.getInstance().getIds()[0]));
        }
        return encryptBytes;
    }

    public static class InstanceHolder {
        private static final Uploader INSTANCE = new Uploader();

        private InstanceHolder() {
        }

        public static Uploader getInstance() {
            return Uploader.InstanceHolder.INSTANCE;
        }
    }
}
