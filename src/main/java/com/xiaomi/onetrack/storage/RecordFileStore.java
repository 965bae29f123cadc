/*
 * Keeps a fallback cache of name/data records in date-named files under the app's files directory
 * and tracks whether that cache can be uploaded. Records are appended as encrypted, Base64-encoded
 * JSON lines, either inline or through RecordWriteTask on TaskExecutor. uploadRecordsAsync queues
 * a CacheUploadTask, which calls readRecords, then clearStaleFiles, then setUploading(false). The
 * volatile available and uploading flags are shared across the writer, reader and uploader
 * threads. The synchronized static methods serialize all cache-file access on the class lock.
 */
package com.xiaomi.onetrack.storage;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.api.RecordCallback;
import com.xiaomi.onetrack.crypto.Base64Codec;
import com.xiaomi.onetrack.event2.AppContext;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.TaskExecutor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class RecordFileStore {
    public static final String SHARED_NAME = HexDecryptUtils.decrypt(new byte[]{}, 179);
    public static final String SHARED_TAG = Base64DecryptUtils.decrypt(new byte[]{}, 60);
    public static final long STATE_NONE = 0;
    public static final long STATE_PENDING = 1;
    public static final long STATE_SENT = 2;
    private static String fileNameFormat = Base64DecryptUtils.decrypt(new byte[]{}, 71);
    /**
     * This formatter is used only inside synchronized methods. That matters because
     * SimpleDateFormat is not thread-safe.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(Base64DecryptUtils.decrypt(new byte[]{}, 48));
    private static boolean enabled = false;
    /**
     * Set true after an append or a non-empty read. Set false when the cache directory is missing,
     * or is empty after clearing.
     */
    private static volatile boolean available = true;
    /**
     * True from the moment an upload task is queued until it finishes. Meanwhile isAvailable
     * returns false, so no second upload starts.
     */
    private static volatile boolean uploading = false;
    private static final String LOCAL_NAME = Base64DecryptUtils.decrypt(new byte[]{}, 78);
    private static final String LOCAL_TAG = Base64DecryptUtils.decrypt(new byte[]{}, 51);

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean z) {
        enabled = z;
    }

    public static boolean isAvailable() {
        return !uploading && available;
    }

    public static boolean isMarkerAbsent() {
        return !new File(AppContext.getContext().getFilesDir(), HexDecryptUtils.decrypt(new byte[]{}, 168)).exists();
    }

    public static boolean setUploading(boolean z) {
        uploading = z;
        return z;
    }

    /**
     * Keeps one of the two files present: true creates the first and deletes the second, false
     * does the reverse. If creation throws, the other file is left in place.
     */
    public static void setMarkerFile(boolean z) {
        File file = new File(AppContext.getContext().getFilesDir(), Base64DecryptUtils.decrypt(new byte[]{}, 56));
        File file2 = new File(AppContext.getContext().getFilesDir(), Base64DecryptUtils.decrypt(new byte[]{}, 123));
        try {
            if (z) {
                file.createNewFile();
                if (file2.exists()) {
                    file2.delete();
                }
            } else {
                file2.createNewFile();
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (IOException e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 242), HexDecryptUtils.decrypt(new byte[]{}, 130) + z + Base64DecryptUtils.decrypt(new byte[]{}, 207), e);
        }
    }

    private static synchronized void appendRecord(String name, String data) {
        // The name comes from today's date, so each day gets its own file. readRecords and
        // clearStaleFiles rebuild the same name to find it.
        String fileName = String.format(fileNameFormat, new Object[]{dateFormat.format(new Date())});
        File file = new File(getCacheDir(), fileName);
        BufferedWriter bufferedWriter = null;
        FileWriter fileWriter = null;
        try {
            if (!file.exists()) {
                if (file.getParentFile().exists()) {
                    file.createNewFile();
                } else {
                    new File(file.getParentFile().getAbsolutePath()).mkdirs();
                    file.createNewFile();
                }
            }
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(HexDecryptUtils.decrypt(new byte[]{}, 18), name);
            jSONObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 36), data);
            // Each record becomes one line: the JSON is encrypted by EventStore.encrypt, then
            // Base64-encoded. readRecords reverses this line by line.
            byte[] encrypt = EventStore.encrypt(jSONObject.toString());
            // Append mode keeps the records written earlier the same day.
            fileWriter = new FileWriter(file, true);
            bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(Base64Codec.encode(encrypt));
            bufferedWriter.newLine();
            available = true;
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 218), HexDecryptUtils.decrypt(new byte[]{}, 138) + e.toString());
            e.printStackTrace();
        } finally {
            // The buffered writer is closed first so that its pending line reaches the file.
            IoUtils.closeQuietly(bufferedWriter);
            IoUtils.closeQuietly(fileWriter);
        }
    }

    private static String getCacheDir() {
        return AppContext.getContext().getFilesDir().getAbsolutePath() + File.separator + Base64DecryptUtils.decrypt(new byte[]{}, 157);
    }

    /**
     * Returns null when today's file is missing, otherwise the decoded records in file order. A
     * line that fails to decode ends reading, but the records read before it are still returned.
     */
    public static synchronized List<JSONObject> readRecords() {
        String fileName = String.format(fileNameFormat, new Object[]{dateFormat.format(new Date())});
        File file = new File(getCacheDir(), fileName);
        if (!file.exists()) {
            return null;
        }
        List<JSONObject> arrayList = new ArrayList<>();
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new FileReader(file);
            bufferedReader = new BufferedReader(fileReader);
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                arrayList.add(new JSONObject(EventStore.decrypt(Base64Codec.decode(readLine))));
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 132), Base64DecryptUtils.decrypt(new byte[]{}, 34) + e.toString());
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(bufferedReader);
            IoUtils.closeQuietly(fileReader);
        }
        // Only the latest 100 records are kept
        if (arrayList.size() > 100) {
            // With 130 records, subList(30, 130) keeps indices 30 to 129, the newest 100. The
            // result is a view backed by the full list.
            arrayList = arrayList.subList(arrayList.size() - 100, arrayList.size());
        }
        // An empty result leaves available unchanged.
        if (arrayList.size() > 0) {
            available = true;
        }
        return arrayList;
    }

    /**
     * deleteAll true removes every regular file. False keeps today's file, whose name is matched
     * case-insensitively. Subdirectories are never deleted.
     */
    public static synchronized void clearStaleFiles(boolean deleteAll) {
        try {
            File file = new File(getCacheDir());
            if (!file.exists() || !file.isDirectory()) {
                available = false;
                return;
            }
            String fileName = String.format(fileNameFormat, new Object[]{dateFormat.format(new Date())});
            File[] listFiles = file.listFiles();
            for (int i = 0; i < listFiles.length; i++) {
                if (listFiles[i].isFile() && (deleteAll || !listFiles[i].getName().equalsIgnoreCase(fileName))) {
                    listFiles[i].delete();
                }
            }
            // This count includes any subdirectory and the kept file for today. Either one leaves
            // available untouched.
            if (file.listFiles().length == 0) {
                available = false;
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 35), Base64DecryptUtils.decrypt(new byte[]{}, 63) + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Writes on the calling thread and waits on the class lock.
     */
    public static void writeRecord(String name, String data) {
        appendRecord(name, data);
    }

    public static void writeRecordAsync(String name, String data) {
        TaskExecutor.execute(new RecordWriteTask(name, data));
    }

    /**
     * An upload starts only when none is running, the cache is available, a callback is given and
     * the marker file is absent. uploading is set under the class lock before queuing, so a
     * concurrent caller sees it and returns.
     */
    public static synchronized void uploadRecordsAsync(RecordCallback recordCallback) {
        if (!isAvailable()) {
            return;
        }
        if (recordCallback != null && isMarkerAbsent()) {
            uploading = true;
            TaskExecutor.execute(new CacheUploadTask(recordCallback));
        }
    }
}
