/*
 * Keeps the on-disk cache under a configured byte limit by deleting the oldest files that are past
 * a configured age. cleanCache sums the sizes of three directories, compares the total with the
 * limit, and hands any excess to trimFiles. trimFiles builds an age filter and an oldest-first
 * ordering, then walks each directory with deleteRecursively until the excess is freed. Both
 * limits are read from SdkContext config, defaulting to 500 MB and 72 hours.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class CacheCleaner {
  public static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 83);

  public static String getTag() {
    return TAG;
  }

  /**
   * Returns only the bytes freed from regular files, since directories count as zero when they are
   * removed. sizeToDelete is a budget: once it is reached no further children are visited, but a
   * single large file can still overshoot it.
   */
  public long deleteRecursively(File file, long sizeToDelete, FileFilter fileFilter,
                                Comparator<File> comparator) {
    long totalDeletedBytes = 0;
    if (file != null && file.exists()) {
      if (file.isDirectory()) {
        File[] children = file.listFiles();
        // A directory that is already empty is removed at once, without checking its age.
        if (children.length == 0) {
          PluginLogger.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 199) + file.getAbsolutePath());
          file.delete();
        } else {
          File[] subFiles = file.listFiles(fileFilter);
          if (subFiles == null) {
            return totalDeletedBytes;
          }
          Arrays.sort(subFiles, comparator);
          for (File fileItem : subFiles) {
            if (totalDeletedBytes < sizeToDelete) {
              // Each child gets the budget that remains, e.g. a 10 MB budget with 4 MB already
              // freed gives the next child 6 MB.
              long deletedBytes = deleteRecursively(fileItem, sizeToDelete - totalDeletedBytes
                  , fileFilter, comparator);
              totalDeletedBytes += deletedBytes;
            }
          }
          // The directory is listed again after the deletions, so one that this pass emptied is
          // removed as well.
          children = file.listFiles();
          if (children.length == 0) {
            PluginLogger.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 158) + file.getAbsolutePath());
            file.delete();
          }
        }
      } else if (file.isFile()) {
        try {
          // The length is read before deleting because a deleted file reports 0, and it is counted
          // only if the delete succeeds.
          long fileLength = file.length();
          if (file.delete()) {
            totalDeletedBytes += fileLength;
            PluginLogger.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 136) + file.getAbsolutePath());
          }
        } catch (Exception e) {
          PluginLogger.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 177) + file.getAbsolutePath(), e);
        }
      }
    }
    return totalDeletedBytes;
  }

  public long getTotalSize(List<File> cacheDirs) {
    long totalSize = 0;
    // A null or empty list gives a total of 0.
    if (cacheDirs == null || cacheDirs.isEmpty()) {
      return totalSize;
    }
    for (File dir : cacheDirs) {
      long size = FileCacheUtil.getDirSize(dir);
      totalSize += size;
    }
    return totalSize;
  }

  public void trimFiles(List<File> cacheDirs, long sizeToTrim) {
    if (cacheDirs == null || cacheDirs.isEmpty()) {
      return;
    } else if (sizeToTrim <= 0) {
      return;
    }
    PluginLogger.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 62)
        + FileSizeFormatter.formatMegabytes(sizeToTrim));
    final long expireTime = getExpireTime();
    final int maxAgeHours = getMaxAgeHours();
    Comparator<File> comparator = getOldestFirstComparator();
    // only files older than the configured age may be deleted
    FileFilter fileFilter = new FileFilter() {
      @Override
      public boolean accept(File pathname) {
        boolean result = false;
        // expireTime is computed once before the walk, so every file is compared with the same
        // instant; a file modified exactly at the cutoff is kept.
        if (pathname.lastModified() < expireTime) {
          result = true;
        } else {
          PluginLogger.log(getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 4) + maxAgeHours
              + Base64DecryptUtils.decrypt(new byte[]{}, 241) +
              pathname.getAbsolutePath());
          result = false;
        }
        return result;
      }
    };
    long deletedSize = 0;
    // Directories are visited in list order (cache, APK download, image), so later ones are
    // trimmed only if budget remains after the earlier ones.
    for (File file : cacheDirs) {
      if (deletedSize < sizeToTrim) {
        deletedSize += deleteRecursively(file, sizeToTrim - deletedSize, fileFilter, comparator);
      }
    }
    PluginLogger.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 195),
        new Object[]{FileSizeFormatter.formatMegabytes(deletedSize)});
  }

  public boolean isOverLimit(long cacheSize, long maxCacheSize) {
    boolean result = false;
    // A non-positive limit is logged and treated as not over the limit, so nothing is deleted. A
    // size exactly equal to the limit counts as over.
    if (maxCacheSize <= 0) {
      PluginLogger.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 48), new Object[]{maxCacheSize});
    } else if (cacheSize >= maxCacheSize) {
      result = true;
    }
    return result;
  }

  public List<File> getCacheDirs() {
    List<File> dirs = new ArrayList<File>();
    File cacheDir = FileCacheUtil.getCacheDir();
    File apkDownloadDir = FileCacheUtil.getApkDownloadDir();
    File imageDir = FileCacheUtil.getImageDir();
    dirs.add(cacheDir);
    dirs.add(apkDownloadDir);
    dirs.add(imageDir);
    return dirs;
  }

  public long getTotalCacheSize() {
    List<File> cacheDirs = getCacheDirs();
    long size = getTotalSize(cacheDirs);
    return size;
  }

  public int getMaxAgeHours() {
    // The age in hours comes from config and defaults to 72.
    int maxAge = SdkContext.getInstance().getConfig().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 93), 72);
    return maxAge;
  }

  public Comparator<File> getOldestFirstComparator() {
    return new Comparator<File>() {
      @Override
      public int compare(File left, File right) {
        long leftTimestamp = left.lastModified();
        long rightTimestamp = right.lastModified();
        // Sorts ascending by lastModified so the oldest files are deleted first. The explicit
        // comparisons avoid narrowing a long difference to an int.
        if (leftTimestamp < rightTimestamp) {
          return -1;
        } else if (leftTimestamp == rightTimestamp) {
          return 0;
        }
        return 1;
      }
    };
  }

  public long getExpireTime() {
    long currentTime = System.currentTimeMillis();
    int maxAgeHours = getMaxAgeHours();
    // The 1000L literal turns the multiplication into long arithmetic, e.g. 72 hours gives
    // 259,200,000 ms.
    long maxAgeMillis = maxAgeHours * 60 * 60 * 1000L;
    long expireTime = currentTime - maxAgeMillis;
    return expireTime;
  }

  public long getMaxCacheBytes() {
    int maxSizeConfig = SdkContext.getInstance().getConfig().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 234), 500);
    // Megabytes from config, default 500, become 500 * 1024 * 1024 = 524,288,000 bytes.
    long maxSizeBytes = maxSizeConfig * 1024L * 1024L;
    return maxSizeBytes;
  }


  public void cleanCache() {
    PluginLogger.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 158));
    try {
      List<File> cacheDirs = getCacheDirs();
      long totalSize = getTotalSize(cacheDirs);
      long maxCacheBytes = getMaxCacheBytes();
      boolean overLimit = isOverLimit(totalSize, maxCacheBytes);
      if (!overLimit) {
        PluginLogger.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 144),
            new Object[]{FileSizeFormatter.formatMegabytes(totalSize),
            FileSizeFormatter.formatMegabytes(maxCacheBytes)});
      } else {
        // For example, a 600 MB total against a 500 MB limit trims 100 MB.
        long sizeToTrim = totalSize - maxCacheBytes;
        trimFiles(cacheDirs, sizeToTrim);
      }
    } catch (Exception e) {
      // Any exception is logged and swallowed, so a failed cleanup never reaches the caller.
      PluginLogger.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 81), e);
    }
  }

}
