/*
 * Runs MiVerifyActivity's real-name form against a local HTTP server that answers on /verify/id.
 * submit starts the server and points HttpUtils.PROP_SERVER at it. It then opens the activity with
 * a user id and session, fills the form's first two fields, clicks the third child and waits for
 * the activity to finish. The tests then check what was posted and what AntiManager and MiAntiSDK
 * recorded. tearDown stops the server, clears the property and sets AntiManager back to
 * unverified, so the tests don't depend on their order.
 */
package com.xiaomi.gamecenter.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;
import com.xiaomi.gamecenter.sdk.anti.AntiManager;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.utils.HttpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class MiVerifyActivityTest {

    private HttpServer server;
    /**
     * The handler appends each request body here, so the tests can search the posted text for the
     * id number and the user id.
     */
    private final StringBuilder requests = new StringBuilder();

    private MiVerifyActivity submit(final String answer) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/verify/id", exchange -> {
            requests.append(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        System.setProperty(HttpUtils.PROP_SERVER, "http://127.0.0.1:" + server.getAddress().getPort());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiVerifyActivity.class)
                .putExtra(MiVerifyActivity.EXTRA_USER_ID, "1001").putExtra(MiVerifyActivity.EXTRA_USER_SESSION, "s1");
        MiVerifyActivity activity = Robolectric.buildActivity(MiVerifyActivity.class, intent).setup().get();
        // The form is taken to be the first child of the content view, with the name field, the id
        // field and the submit view as its first three children; a layout change would need these
        // indexes updated.
        ViewGroup form = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("Zhang San");
        ((EditText) form.getChildAt(1)).setText("110101199001011234");
        form.getChildAt(2).performClick();
        // Waits up to 10 seconds of wall time, idling the main looper so the answer's callback can
        // finish the activity; on timeout the still-open activity is returned as it is.
        long end = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return activity;
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty(HttpUtils.PROP_SERVER);
        AntiManager.getInstance().onIdVerified(false);
    }

    @Test
    public void verifiedAnswerStartsAntiAddictionAsVerified() throws Exception {
        MiVerifyActivity activity = submit("{\"code\":200,\"verified\":true}");
        assertTrue(activity.isFinishing());
        assertTrue(requests.toString().contains("110101199001011234"));
        assertTrue(requests.toString().contains("1001"));
        assertEquals("1001", MiAntiSDK.getUserInfo().getUserId());
        assertTrue(AntiManager.getInstance().isIdVerified());
    }

    @Test
    public void code407StartsAsUnverified() throws Exception {
        // The test starts as verified, so the asserts show that code 407 turns verification off
        // rather than just leaving the default.
        AntiManager.getInstance().onIdVerified(true);
        submit("{\"code\":407,\"verified\":false}");
        assertFalse(MiAntiSDK.getUserInfo().isVerified());
        assertFalse(AntiManager.getInstance().isIdVerified());
    }
}
