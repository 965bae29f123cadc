/*
 * Tests AdTemplateHelper's timing and its hand-off to a BaseRewardVideoAgent, using an anonymous
 * helper whose checkAD does nothing and an agent that records each handler call as a string in
 * calls. One test checks that a delayed load reaches the agent only once the looper clock passes
 * the delay. The other checks that clearing a timed-out ad hands the source name to the agent.
 */
package ad.video.core.feed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ad.video.core.base.BaseRewardVideoAgent;

@RunWith(RobolectricTestRunner.class)
public class AdTemplateHelperTest {
    // the ad types are hidden strings in the code, so they stand here as their tokens
    static final String REWARD_SHOW = "hex#22";
    static final String REWARD_TIMEOUT = "b64#179";

    /**
     * An instance field, so JUnit's fresh instance per test starts each test with an empty list.
     */
    final List<String> calls = new ArrayList<>();

    AdTemplateHelper platform() {
        AdTemplateHelper platform = new AdTemplateHelper() {
            @Override
            public void checkAD(AdInfo adInfo) {
            }

            @Override
            public String getName() {
                return "test";
            }
        };
        platform.baseRewardVideoAgent = new BaseRewardVideoAgent() {
            public void handleOpen(AdInfo adInfo) { calls.add("open"); }
            public void handleShow(AdInfo adInfo) { calls.add("show"); }
            public void handleDestroy(AdInfo adInfo) { calls.add("destroy"); }
            public void handleTimeout(String sourceName) { calls.add("timeout " + sourceName); }
        };
        return platform;
    }

    @Test
    public void delayedLoadRunsOnceAfterTheDelay() {
        AdTemplateHelper platform = platform();
        // With a delay of 2, nothing is recorded after 1 second of looper time and exactly one
        // show after 10 more, so the delay outlasts one second and the load fires once.
        platform.setDelayLoadAdTime(2);
        platform.loadAD(new AdInfo(REWARD_SHOW, "mimo"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("[]", calls.toString());
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("[show]", calls.toString());
    }

    @Test
    public void timeoutIsHandedToTheAgentAndReturns() {
        platform().clearTimeOutAd(new AdInfo(REWARD_TIMEOUT, "mimo"));
        assertEquals("[timeout mimo]", calls.toString());
    }
}
