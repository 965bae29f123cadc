/*
 * Registers a launcher activity for a package in Robolectric's package manager. It then checks
 * that launchApp starts that activity and returns true, while a package that isn't registered
 * returns false and starts nothing.
 */
package app.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppLauncherTest {

    @Test
    public void launchesAnInstalledPackageAndRefusesAMissingOne() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName main = new ComponentName("com.example.game", "com.example.game.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The activity and its MAIN/LAUNCHER filter are both needed for the package manager to
        // resolve a launch intent for the package.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);

        assertTrue(AppLauncher.launchApp(app, "com.example.game"));
        // The started intent names exactly the registered component.
        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());

        assertFalse(AppLauncher.launchApp(app, "com.example.absent"));
        // getNextStartedActivity takes the started intents one by one, so after the first was
        // taken, null means the failed launch started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
