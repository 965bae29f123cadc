package app.core.store.ui.util;

import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;

import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CurrentActivityTest {

    @Test
    public void miPlugInStartedWithTheGameGetsTheGamesActivity() {
        // the launcher start: the plug-in manager starts the Mi plug-in at the main activity's create, and the
        // plug-in hands the current activity (ActivityHolder, the application's AppLifecycleMonitor) to the game center
        Application app = RuntimeEnvironment.getApplication();
        Activity main = Robolectric.buildActivity(com.zalnerix.eoheck.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).create().get();
        assertSame(main, MiAntiSDK.getCurrentActivity());
    }
}
