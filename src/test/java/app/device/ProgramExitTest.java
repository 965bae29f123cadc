package app.device;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.xiaomi.gamecenter.sdk.GameCenterSDKStandIn;
import com.xiaomi.gamecenter.sdk.GameCenterTestSupport;
import com.zalnerix.eoheck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.sdk.aliyun.core.config.ConfigUtils;
import app.sdk.bridge.SdkBridge;
import platform.common.util.state.GameState;

@RunWith(RobolectricTestRunner.class)
public class ProgramExitTest {

    /**
     * The game center's confirmed exit is the game's exit: the game's exit callback runs, its screen finishes, then
     * the process killer starts; here it stops at its first step, the system service it asks for by a hidden name.
     */
    @Test
    public void gameCenterExitRunsTheGameExitThenTheProcessKiller() {
        GameCenterTestSupport.install(new GameCenterSDKStandIn());
        ConfigUtils.getInstance().setConfig("appid", "2882303761520000000");
        eoheck activity = Robolectric.buildActivity(eoheck.class).setup().get();
        final boolean[] exited = {false};
        SdkBridge.getInstance().setExitCallBack(() -> exited[0] = true);
        try {
            GameState.exitGame(activity);
            fail("the process killer did not start");
        } catch (NullPointerException hiddenServiceName) {
            assertTrue(hiddenServiceName.getStackTrace()[0].getClassName().equals(ProcessKiller.class.getName()));
        }
        assertTrue(exited[0]);
        assertTrue(activity.isFinishing());
    }
}
