/*
 * Checks that FileCacheManager.cleanCache trims its first directory by age but spares a file that
 * a running load task still points at. Five empty files are written with rising modification
 * times, and the shared statics CacheConfig.firstDirMaxCount and LoadTask.tasks are changed for
 * the call and restored right after it.
 */
package com.bykv.vk.openvk.component.video.cache.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bykv.vk.openvk.component.video.api.model.AdTypeChecker;
import com.bykv.vk.openvk.component.video.cache.CacheConfig;
import com.bykv.vk.openvk.component.video.cache.loader.LoadTask;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FileCacheManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void cleanCacheKeepsTheNewestAndTheRunningTasksFiles() throws Exception {
        FileCacheManager manager = new FileCacheManager();
        manager.setBaseDir(tmp.getRoot().getPath());
        String dir = manager.getFirstDir();
        for (int i = 0; i < 5; i++) {
            File f = new File(dir, "v" + i);
            assertTrue(f.createNewFile());
            // Timestamps are 1,000,000 ms apart, from v0 at 1,000,000 up to v4 at 5,000,000, so
            // the index order is also the age order and v0 is the oldest.
            f.setLastModified(1_000_000L * (i + 1));
        }
        CacheConfig.firstDirMaxCount = 4;
        // The task registered here refers to v0, the oldest file, so v0 would be the first one
        // removed if the running task were not honoured.
        LoadTask.tasks.put("running", new LoadTask(new AdTypeChecker(dir, "v0")));
        try {
            manager.cleanCache();
        } finally {
            LoadTask.tasks.clear();
            CacheConfig.firstDirMaxCount = 30;
        }
        Set<String> left = new HashSet<>(Arrays.asList(new File(dir).list()));
        // By age only v4 and v3 survive, and v0 survives because of the running task.
        assertEquals(new HashSet<>(Arrays.asList("v4", "v3", "v0")), left);
        assertTrue(manager.isCached(new AdTypeChecker(dir, "v4")));
    }
}
