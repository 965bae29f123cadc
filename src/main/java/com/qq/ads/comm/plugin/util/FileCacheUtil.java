/*
 * Resolves and creates the SDK's directories under the app's internal or external cache and under
 * app-private storage, and adds stream, string and file helpers on top of them. Most directory
 * getters build a named child of a base directory and call mkdirs when it is missing.
 * getRootCacheDir prefers the external cache and is the parent of the default, log, secondary and
 * config subdirectories. File names for keyed entries come from DigestUtil hashes.
 * getValidCachedFile pairs each cached file with a marker file in the config directory and
 * refreshes both timestamps when it finds a hit.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.charset.CharsetConfig;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.util.GDTLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileCacheUtil {
    /**
     * Tag passed to every LogUtil call in this class.
     */
    public static final String LOG_TAG = Base64DecryptUtils.decrypt(new byte[0], 22);

    /**
     * Appends a separator and the digest of the app identifier, so names differ per app. The
     * separator is left out when the identifier already ends with a fixed suffix. An empty str or
     * an empty identifier returns str unchanged.
     */
    public static String appendConfigSuffix(String str) {
        String identifier;
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty((identifier = SdkContext.getInstance().getAppInfo().getIdentifier()))) {
            return str + (identifier.endsWith(Base64DecryptUtils.decrypt(new byte[0], 174)) ? "" : HexDecryptUtils.decrypt(new byte[0], 248)) + DigestUtil.digestString(identifier);
        }
        return str;
    }

    /**
     * A null stream is ignored and close errors are swallowed, so this can run in finally blocks
     * without masking an earlier result.
     */
    public static void closeInputQuietly(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Exception unused) {
            }
        }
    }

    public static void closeOutputQuietly(OutputStream outputStream) {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Creates missing parent directories, then copies every byte. It returns false for a null
     * argument, a parent that cannot be created, or any Throwable, which is logged with the file
     * path. Both streams are closed in finally on every path, including success, so the caller's
     * inputStream is no longer usable afterwards.
     */
    public static boolean copyStreamToFile(InputStream inputStream, File file) {
        if (inputStream != null && file != null) {
            FileOutputStream fileOutputStream = null;
            try {
                File parentFile = file.getParentFile();
                if (parentFile != null && !parentFile.exists() && !parentFile.mkdirs()) {
                    return false;
                }
                fileOutputStream = new FileOutputStream(file);
                // Copies in 16 KB chunks. A read result of -1, or 0, ends the loop.
                byte[] buffer = new byte[16384];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                return true;
            } catch (Throwable th) {
                GDTLogger.d(String.format(Base64DecryptUtils.decrypt(new byte[0], 5), file.getAbsolutePath()));
            } finally {
                closeInputQuietly(inputStream);
                closeOutputQuietly(fileOutputStream);
            }
        }
        return false;
    }

    /**
     * Deletes children depth-first so each directory is empty by the time its own delete runs. A
     * null argument or a plain file is ignored, and delete results are not checked.
     */
    public static void deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            for (File child : file.listFiles()) {
                if (child.isDirectory()) {
                    deleteRecursively(child);
                } else {
                    child.delete();
                }
            }
            file.delete();
        }
    }

    /**
     * Same result as getHashedName: both return DigestUtil.digestString(str).
     */
    public static String getEncodedName(String str) {
        return DigestUtil.digestString(str);
    }

    /**
     * Sums file lengths recursively, and a null or non-directory argument gives 0. Example: a
     * 100-byte file plus a subdirectory holding a 50-byte file gives 150.
     */
    public static long getDirSize(File file) {
        long totalSize = 0;
        if (file == null || !file.isDirectory()) {
            return 0L;
        }
        File[] listFiles = file.listFiles();
        for (File child : listFiles) {
            totalSize += child.isDirectory() ? getDirSize(child) : child.length();
        }
        return totalSize;
    }

    /**
     * Lives under the application context's internal cache. The mkdirs result is ignored, so the
     * returned File may still be missing if creation failed.
     */
    public static File getAppCacheDir(Context context) {
        File file = new File(context.getApplicationContext().getCacheDir(), Base64DecryptUtils.decrypt(new byte[0], 234));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getAppCacheSubDir(Context context) {
        File file = new File(context.getApplicationContext().getCacheDir(), Base64DecryptUtils.decrypt(new byte[0], 248));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getDefaultSubDir() {
        File rootCacheDir = getRootCacheDir();
        if (rootCacheDir == null) {
            return null;
        }
        File file = new File(rootCacheDir, Base64DecryptUtils.decrypt(new byte[0], 214));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getDownloadCacheDir() {
        File file = new File(SdkContext.getInstance().getContext().getCacheDir(), Base64DecryptUtils.decrypt(new byte[0], 36));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * getExternalCacheDir returns null when external storage is unavailable, and then the internal
     * cache is used instead.
     */
    public static File getExternalOrInternalCacheDir() {
        File externalCacheDir = SdkContext.getInstance().getContext().getApplicationContext().getExternalCacheDir();
        File cacheDir = SdkContext.getInstance().getContext().getApplicationContext().getCacheDir();
        if (externalCacheDir == null) {
            return cacheDir;
        }
        return externalCacheDir;
    }

    public static String getHashedName(String str) {
        return DigestUtil.digestString(str);
    }

    /**
     * Child of getPrivateDir, used as the parent for getHashedFileInDir.
     */
    public static File getInnerDataDir() {
        File file = new File(getPrivateDir(), HexDecryptUtils.decrypt(new byte[0], 78));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getLogDir() {
        File rootCacheDir = getRootCacheDir();
        if (rootCacheDir == null) {
            return null;
        }
        File file = new File(rootCacheDir, Base64DecryptUtils.decrypt(new byte[0], 29));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Unlike the neighbouring getters, this one returns the path without creating the directory.
     */
    public static File getPluginCacheDir() {
        return new File(SdkContext.getInstance().getContext().getCacheDir(), HexDecryptUtils.decrypt(new byte[0], 197));
    }

    /**
     * Context.getDir already creates the directory, so the extra mkdirs has no effect when it
     * exists.
     */
    public static File getPluginDir() {
        File file = new File(SdkContext.getInstance().getContext().getDir(Base64DecryptUtils.decrypt(new byte[0], 188), Context.MODE_PRIVATE).getAbsolutePath());
        file.mkdirs();
        return file;
    }

    public static File getPrivateDir() {
        return SdkContext.getInstance().getContext().getDir(HexDecryptUtils.decrypt(new byte[0], 67), Context.MODE_PRIVATE);
    }

    /**
     * Parent of the default, log, secondary and config subdirectories; built on
     * getExternalOrInternalCacheDir.
     */
    public static File getRootCacheDir() {
        File file = new File(getExternalOrInternalCacheDir(), Base64DecryptUtils.decrypt(new byte[0], 82));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getSecondarySubDir() {
        File rootCacheDir = getRootCacheDir();
        if (rootCacheDir == null) {
            return null;
        }
        File file = new File(rootCacheDir, HexDecryptUtils.decrypt(new byte[0], 239));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getSystemCacheSubDir() {
        File file = new File(SdkContext.getInstance().getContext().getCacheDir(), HexDecryptUtils.decrypt(new byte[0], 69));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getTempCacheDir() {
        File file = new File(SdkContext.getInstance().getContext().getCacheDir(), Base64DecryptUtils.decrypt(new byte[0], 120));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Rename is tried first. When it fails, for example across filesystems, it falls back to a
     * stream copy that leaves the source in place. It returns false for null arguments or a
     * missing source, and a source that cannot be opened is caught as IOException.
     */
    public static boolean renameOrCopy(File source, File target) {
        if (source != null && target != null && source.exists()) {
            if (!source.renameTo(target)) {
                try {
                    return copyStreamToFile(new FileInputStream(source), target);
                } catch (IOException e) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Replaces the file's contents with str encoded in CharsetConfig.CHARSET. A null file or an
     * empty string returns false and leaves the file untouched.
     */
    public static boolean writeStringToFile(File file, String str) {
        if (file != null && !TextUtils.isEmpty(str)) {
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                fileOutputStream.write(str.getBytes(CharsetConfig.CHARSET));
                fileOutputStream.flush();
                fileOutputStream.close();
                return true;
            } catch (IOException unused) {
            }
        }
        return false;
    }

    public static File getConfigDir() {
        File rootCacheDir = getRootCacheDir();
        if (rootCacheDir == null) {
            return null;
        }
        File file = new File(rootCacheDir, Base64DecryptUtils.decrypt(new byte[0], 171));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * str is appended to the inner subdirectory path as given, not hashed.
     */
    public static File getFileInSubDir(String str) {
        return new File(getInnerSubDir() + File.separator + str);
    }

    /**
     * Returns null when the digest of str is empty.
     */
    public static File getHashedFileInDir(String str) {
        File innerDataDir = getInnerDataDir();
        String hashedName;
        if (innerDataDir != null && !TextUtils.isEmpty(hashedName = getHashedName(str))) {
            return new File(innerDataDir, hashedName);
        }
        return null;
    }

    public static File getInnerSubDir() {
        return new File(getPrivateDir().getAbsolutePath() + File.separator + HexDecryptUtils.decrypt(new byte[0], 202));
    }

    /**
     * Appends a fixed child name to the path that getFileInInnerDir builds for str.
     */
    public static File getSubFileInInnerDir(String str) {
        return new File(getFileInInnerDir(str).getAbsolutePath() + File.separator + HexDecryptUtils.decrypt(new byte[0], 10));
    }

    // A cached file is valid only when its marker file exists next to it
    public static File getValidCachedFile(String str) {
        // The data file is stored under the hash of str and the marker under the hash plus a fixed
        // suffix. A missing marker is a miss. A marker without data is deleted as stale and also
        // counts as a miss. On a hit, both last-modified times are set to now, so they reflect the
        // latest use. Any exception is logged and treated as a miss.
        try {
            File configDir = getConfigDir();
            if (configDir == null) {
                return null;
            }
            String hashedName = getHashedName(str);
            if (TextUtils.isEmpty(hashedName)) {
                return null;
            }
            File markerFile = new File(configDir, hashedName + Base64DecryptUtils.decrypt(new byte[0], 233));
            File cachedFile = new File(configDir, hashedName);
            if (!markerFile.exists()) {
                return null;
            }
            if (!cachedFile.exists()) {
                markerFile.delete();
                return null;
            }
            cachedFile.setLastModified(System.currentTimeMillis());
            markerFile.setLastModified(System.currentTimeMillis());
            LogUtil.debugWithTag(LOG_TAG, HexDecryptUtils.decrypt(new byte[0], 101), new Object[]{cachedFile.getName()});
            return cachedFile;
        } catch (Exception e) {
            LogUtil.error(LOG_TAG, Base64DecryptUtils.decrypt(new byte[0], 152), e);
            return null;
        }
    }

    /**
     * Returns null for a null or missing file, or on IOException. The buffer size comes from
     * available() before a single read, and the bytes are decoded with CharsetConfig.CHARSET.
     */
    public static String readFileToString(File file) {
        FileInputStream fileInputStream = null;
        String content = null;
        if (file != null && file.exists()) {
            try {
                fileInputStream = new FileInputStream(file);
                byte[] buffer = new byte[fileInputStream.available()];
                fileInputStream.read(buffer);
                content = new String(buffer, CharsetConfig.CHARSET);
            } catch (IOException unused) {
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException unused2) {
                    }
                }
            }
        }
        return content;
    }

    /**
     * Returns a handle for str in the default subdirectory whether or not the file exists. Only an
     * existing file gets its timestamp refreshed, and nothing is created. It returns null for an
     * empty str, an unavailable directory, or a logged exception.
     */
    public static File touchFileInDefaultDir(String str) {
        File file = null;
        try {
            File defaultSubDir = getDefaultSubDir();
            if (TextUtils.isEmpty(str) || defaultSubDir == null || !defaultSubDir.exists()) {
                return null;
            }
            File file2 = new File(defaultSubDir, str);
            if (file2.exists()) {
                file2.setLastModified(System.currentTimeMillis());
                file = file2;
            } else {
                file = file2;
            }
        } catch (Exception e) {
            LogUtil.error(LOG_TAG, Base64DecryptUtils.decrypt(new byte[0], 144), e);
        }
        return file;
    }

    /**
     * Joins str onto the private directory path as given.
     */
    public static File getFileInInnerDir(String str) {
        return new File(getPrivateDir().getAbsolutePath() + File.separator + str);
    }

    /**
     * Alias of getRootCacheDir; the two methods below are aliases of the download and default
     * directories.
     */
    public static File getCacheDir() {
        return getRootCacheDir();
    }

    public static File getApkDownloadDir() {
        return getDownloadCacheDir();
    }

    public static File getImageDir() {
        return getDefaultSubDir();
    }
}
