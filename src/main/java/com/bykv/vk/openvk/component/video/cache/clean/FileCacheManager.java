/*
 * Keeps a base cache directory with four lazily created subdirectories and trims them by file age.
 * cleanCache lists each subdirectory through the getters, which create it on first use, and pairs
 * each listing with a limit from CacheConfig. For any group at or above its limit, it deletes the
 * oldest files beyond that limit minus two. It spares the final and temp files of models held by
 * LoadTask.tasks and PreloadTaskManager.tasks. setBaseDir must run before the first getter call,
 * because each getter keeps the path it builds and never rebuilds it.
 */
package com.bykv.vk.openvk.component.video.cache.clean;

import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bykv.vk.openvk.component.video.api.model.AdTypeChecker;
import com.bykv.vk.openvk.component.video.cache.loader.preload.PreloadTaskManager;
import com.bykv.vk.openvk.component.video.cache.util.CacheFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FileCacheManager implements com.bykv.vk.openvk.component.video.api.cache.CacheDirProvider {
    //子文件夹名
    public String nameFirst = Base64DecryptUtils.decrypt(new byte[]{}, 114);
    public String nameSecond = Base64DecryptUtils.decrypt(new byte[]{}, 87);
    public String nameThird = Base64DecryptUtils.decrypt(new byte[]{}, 100);
    public String nameFourth = HexDecryptUtils.decrypt(new byte[]{}, 131);
    //基础文件夹
    public String baseDir = null;
    //4个子文件夹的路径
    public String pathFirst = null;
    public String pathSecond = null;
    public String pathThird = null;
    public String pathFourth = null;

    @Override
    public void setBaseDir(String str) {
        // Only paths not yet built use the new base; getters that already ran keep their old path.
        this.baseDir = str;
    }

    @Override
    public String getFirstDir() {
        // The path is built once from the baseDir of that moment, and the same string is returned
        // on every later call.
        if (pathFirst == null) {
            pathFirst = baseDir + File.separator + nameFirst;
            File file = new File(pathFirst);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return pathFirst;
    }

    @Override
    public String getSecondDir() {
        // Same lazy build-and-create pattern as getFirstDir.
        if (pathSecond == null) {
            pathSecond = baseDir + File.separator + nameSecond;
            File file = new File(pathSecond);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return pathSecond;
    }

    @Override
    public String getThirdDir() {
        // Same lazy build-and-create pattern as getFirstDir.
        if (pathThird == null) {
            pathThird = baseDir + File.separator + nameThird;
            File file = new File(pathThird);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return pathThird;
    }

    @Override
    public String getFourthDir() {
        // Same lazy build-and-create pattern as getFirstDir.
        if (pathFourth == null) {
            pathFourth = baseDir + File.separator + nameFourth;
            File file = new File(pathFourth);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return pathFourth;
    }

    @Override
    public synchronized void cleanCache() {
        String logMessage = Base64DecryptUtils.decrypt(new byte[]{}, 222);
        com.bykv.vk.openvk.component.video.api.log.VideoLogger.log(logMessage);
        com.bykv.vk.openvk.component.video.api.log.VideoLogger.log(baseDir);
        //分开清理总的cache大小
        List<com.bykv.vk.openvk.component.video.api.cache.CacheFileGroup> cacheClasses = collectCacheFiles();
        Set<String> keptPaths = null;
        // Below API 23 the method only logs and deletes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 每个分类保留的文件数比上限少2个
            final int remainCount = 2;
            for (com.bykv.vk.openvk.component.video.api.cache.CacheFileGroup cache : cacheClasses) {
                File[] files = cache.getFiles();
                // A null listing is skipped. Trimming starts at the limit, not above it: with a
                // limit of 10 and 10 files, leaveCount is 8, so the 2 oldest unkept files go.
                if (files != null && files.length >= cache.getMaxCount()) {
                    // Kept paths are gathered at most once per call, and only when some group
                    // needs trimming.
                    if (keptPaths == null) {
                        keptPaths = collectKeptPaths();
                    }
                    int leaveCount = cache.getMaxCount() - remainCount;
                    // A limit of 0 or 1 would give a negative count, so it is clamped to 0 and
                    // every unkept file in the group may be deleted.
                    if (leaveCount < 0) {
                        leaveCount = 0;
                    }
                    deleteOldFiles(cache.getFiles(), leaveCount, keptPaths);
                }
            }
        }
    }

    @Override
    public long getCacheLength(AdTypeChecker model) {
        // If either the cache dir or the file name is empty, the result is 0 without touching the
        // disk.
        if (!TextUtils.isEmpty(model.getCacheDir()) && !TextUtils.isEmpty(model.getFileName())) {
            return CacheFileUtils.getCacheFileLength(model.getCacheDir(), model.getFileName());
        }
        return 0;
    }

    @Override
    public boolean isCached(AdTypeChecker model) {
        if (!TextUtils.isEmpty(model.getCacheDir()) && !TextUtils.isEmpty(model.getFileName())) {
            // Only the final file is checked, not its temp counterpart.
            File cacheFile = new File(model.getCacheDir(), model.getFileName());
            return cacheFile.exists();
        }
        return false;
    }

    /**
     * 清理文件
     */
    public static void deleteOldFiles(File[] files, int leaveCount, Set<String> keptPaths) {
        // A negative count means keep everything.
        if (leaveCount < 0) {
            return;
        }
        try {
            if (files != null && files.length > leaveCount) {
                // Arrays.asList is a view over the array, so sorting also reorders the caller's
                // array.
                List<File> filesList = Arrays.asList(files);
                Collections.sort(filesList, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        // Newest files sort first. The comparator returns the sign of the long
                        // difference instead of casting it, so large time gaps cannot overflow an
                        // int.
                        long diff = o2.lastModified() - o1.lastModified();
                        if (diff == 0) {
                            return 0;
                        }
                        return diff < 0 ? -1 : 1;
                    }
                });
                // Indexes from leaveCount onward hold the oldest files. When keptPaths is null,
                // nothing is deleted.
                for (int i = leaveCount; i < filesList.size(); i++) {
                    File file = filesList.get(i);
                    if (keptPaths != null) {
                        if (!keptPaths.contains(file.getAbsolutePath())) {
                            filesList.get(i).delete();
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            // Any failure while sorting or deleting is printed and not passed to the caller.
            throwable.printStackTrace();
        }
    }

    /**
     * 获取缓存文件目录下所有文件的集合
     */
    private List<com.bykv.vk.openvk.component.video.api.cache.CacheFileGroup> collectCacheFiles() {
        List<com.bykv.vk.openvk.component.video.api.cache.CacheFileGroup> cacheClasses = new ArrayList<>();
        // Calling each getter may create that directory before it is listed.
        File[] files1 = new File(getFirstDir()).listFiles();
        cacheClasses.add(new com.bykv.vk.openvk.component.video.api.cache.CacheFileGroup(files1, com.bykv.vk.openvk.component.video.cache.CacheConfig.getFirstDirMaxCount()));
        File[] files2 = new File(getThirdDir()).listFiles();
        cacheClasses.add(new com.bykv.vk.openvk.component.video.api.cache.CacheFileGroup(files2, com.bykv.vk.openvk.component.video.cache.CacheConfig.getThirdDirMaxCount()));
        File[] files3 = new File(getSecondDir()).listFiles();
        cacheClasses.add(new com.bykv.vk.openvk.component.video.api.cache.CacheFileGroup(files3, com.bykv.vk.openvk.component.video.cache.CacheConfig.getSecondDirMaxCount()));
        File[] files4 = new File(getFourthDir()).listFiles();
        cacheClasses.add(new com.bykv.vk.openvk.component.video.api.cache.CacheFileGroup(files4, com.bykv.vk.openvk.component.video.cache.CacheConfig.getFourthDirMaxCount()));
        return cacheClasses;
    }

    /**
     * 不能删除的文件path
     */
    private Set<String> collectKeptPaths() {
        Set<String> paths = new HashSet<>();
        for (com.bykv.vk.openvk.component.video.cache.loader.LoadTask taskAdCache :
                com.bykv.vk.openvk.component.video.cache.loader.LoadTask.tasks.values()) {
            // Null tasks and tasks without a model are skipped.
            if (taskAdCache == null || taskAdCache.getModel() == null) {
                continue;
            }
            AdTypeChecker model = taskAdCache.getModel();
            // Both the finished file and its temp file are kept, so a file still being written by
            // a load task survives cleaning.
            paths.add(CacheFileUtils.getCacheFile(model.getCacheDir(), model.getFileName()).getAbsolutePath());
            paths.add(CacheFileUtils.getTempCacheFile(model.getCacheDir(), model.getFileName()).getAbsolutePath());
        }
        for (com.bykv.vk.openvk.component.video.cache.loader.preload.PreloadTask taskAdCache :
                PreloadTaskManager.tasks.values()) {
            if (taskAdCache == null || taskAdCache.getModel() == null) {
                continue;
            }
            AdTypeChecker model = taskAdCache.getModel();
            paths.add(CacheFileUtils.getCacheFile(model.getCacheDir(), model.getFileName()).getAbsolutePath());
            paths.add(CacheFileUtils.getTempCacheFile(model.getCacheDir(), model.getFileName()).getAbsolutePath());
        }
        return paths;
    }
}
