/*
 * Checks that starting the MiMo ad SDK trims the first video cache folder. Five files get
 * increasing modification times, the folder limit is lowered to 4, and MimoSdk.init runs with the
 * DownloadManager singleton reset. Only the two newest files must remain, and the limit is
 * restored to 30 afterwards even if init throws.
 */
package sdk.core.lib.media.base.download.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bykv.vk.openvk.component.video.cache.CacheConfig;
import com.bykv.vk.openvk.component.video.cache.clean.FileCacheManager;
import com.miui.zeus.mimo.sdk.MimoSdk;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoCacheTrimTest {
    @Test
    public void adLibraryStartTrimsAFullVideoFolderToTheNewest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FileCacheManager folders = new FileCacheManager();
        folders.setBaseDir(new File(app.getCacheDir(), "video_cache").getPath());
        File dir = new File(folders.getFirstDir());
        for (int i = 0; i < 5; i++) {
            File f = new File(dir, "v" + i);
            assertTrue(f.createNewFile());
            // v0 gets 1,000,000 ms and v4 gets 5,000,000 ms, so v3 and v4 are the newest.
            f.setLastModified(1_000_000L * (i + 1));
        }
        CacheConfig.firstDirMaxCount = 4;
        DownloadManager.instance = null;
        try {
            MimoSdk.init(app);
        } finally {
            CacheConfig.firstDirMaxCount = 30;
        }
        String[] left = dir.list();
        Arrays.sort(left);
        assertArrayEquals(new String[]{"v3", "v4"}, left);
    }
}
