/*
 * Checks the play-time counter driven by the resume and pause hooks. Each pause adds the whole
 * seconds since the matching resume to a total stored in PrefsStore. Between the two calls, the
 * test moves Robolectric's system clock forward. It then reads the stored total back to check both
 * the rounding and the adding to earlier totals.
 */
package app.cache.store;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import app.cache.internal.facade.storage.PrefsStore;
import app.sdk.core.core.util.ActivityInitializer;

@RunWith(RobolectricTestRunner.class)
public class UsageTimerTest {

    @Test
    public void playTimeBetweenResumeAndPauseIsAddedInWholeSecondsAndPersisted() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The key that the stored total is read back under.
        String totalKey = Base64DecryptUtils.decrypt(new byte[]{}, 100);

        ActivityInitializer.onResume(activity);
        // 2700 ms counts as 2 whole seconds; the 700 ms fraction is dropped.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2700));
        pause(activity);
        assertEquals(2L, PrefsStore.getLong(totalKey, 0));

        ActivityInitializer.onResume(activity);
        ShadowSystemClock.advanceBy(Duration.ofMillis(900));
        // Called without the helper because the test relies on this pause returning normally. With
        // only 900 ms elapsed, no whole second is added.
        ActivityInitializer.onPause(activity);
        assertEquals(2L, PrefsStore.getLong(totalKey, 0)); // under a second: nothing added

        ActivityInitializer.onResume(activity);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        pause(activity);
        // 2 earlier seconds + 5 new ones = 7.
        assertEquals(7L, PrefsStore.getLong(totalKey, 0));
    }

    @Test
    public void playTimeIsAddedToTheTotalOfEarlierRuns() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        String totalKey = Base64DecryptUtils.decrypt(new byte[]{}, 100);
        // Seeds an earlier total of 60, so the 3 new seconds must give 63 rather than replace it
        // with 3.
        PrefsStore.putLong(totalKey, 60);

        ActivityInitializer.onResume(activity);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        pause(activity);
        assertEquals(63L, PrefsStore.getLong(totalKey, 0));
    }

    /** The day check after the total is stored rests on a hidden date pattern, which the string stand-in can't give. */
    private static void pause(Activity activity) {
        try {
            ActivityInitializer.onPause(activity);
        } catch (IllegalArgumentException hiddenDatePattern) {
        }
    }
}
