/*
 * Tests how SocialAgentManager routes login and share calls to the agent of the given type. Before
 * each test, WeChatAgent is loaded through the manager's own loader. The account the agent reports
 * comes from a system property, which After clears. The login helper blocks on a latch until the
 * asynchronous callback answers and returns what it received.
 */
package com.o.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.o.social.wechat.WeChatAgent;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.bridge.api.ALiYunUploader;
import app.bridge.core.common.util.AssetConfigLoader;

@RunWith(RobolectricTestRunner.class)
public class SocialAgentManagerTest {
    /**
     * This is a process-wide singleton, so loaded agents and login state are shared by every test
     * in the class.
     */
    private final SocialAgentManager manager = SocialAgentManager.getInstance();

    @Before
    public void loadWeChatAgent() throws Exception {
        // the loader SocialAgentManager runs for each agent class its config lists
        Method method = SocialAgentManager.class.getDeclaredMethod("loadAgent", String.class);
        // getDeclaredMethod together with setAccessible reaches loadAgent even though it cannot be
        // called from this class directly.
        method.setAccessible(true);
        method.invoke(manager, WeChatAgent.class.getName());
    }

    @After
    public void clearSetting() {
        System.clearProperty(WeChatAgent.ACCOUNT_SETTING);
    }

    private ALiYunUploader login(int type) throws InterruptedException {
        // The one-slot array and the latch carry the callback's value back across threads. The 5 s
        // await fails the test instead of letting it hang.
        final ALiYunUploader[] result = new ALiYunUploader[1];
        final CountDownLatch done = new CountDownLatch(1);
        manager.login(type, r -> {
            result[0] = r;
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return result[0];
    }

    @Test
    public void loginAnswersWithTheAccountTheSettingGives() throws Exception {
        System.setProperty(WeChatAgent.ACCOUNT_SETTING, "{\"openid\":\"o1\",\"nickname\":\"Ann\"}");
        ALiYunUploader result = login(1);
        assertTrue(result.isSuccess());
        assertTrue(manager.isLogined(1));
        assertEquals("o1", manager.getLoginResult(1).get("openid"));
        // For a type with no agent the callback still fires, because the await succeeds, but it
        // delivers null.
        assertNull(login(3)); // no agent of that type
    }

    @Test
    public void loginWithoutAccountIsNotSignedIn() throws Exception {
        ALiYunUploader result = login(1);
        assertFalse(result.isSuccess());
        assertFalse(manager.isLogined(1));
        // Without an account the result is empty rather than null.
        assertTrue(manager.getLoginResult(1).isEmpty());
    }

    @Test
    public void shareIsHandedToTheAgentOfTheTypeGiven() throws Exception {
        WeChatAgent.records.clear();
        HashMap<String, String> params = new HashMap<>();
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 249), "title");
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 218), "1");
        manager.share(params);
        CountDownLatch done = new CountDownLatch(1);
        // The countdown is queued on the same executor after share, so the share is taken as
        // finished once it runs. This relies on tasks running in submission order.
        AssetConfigLoader.execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("share " + params, WeChatAgent.records.get(0));
    }
}
