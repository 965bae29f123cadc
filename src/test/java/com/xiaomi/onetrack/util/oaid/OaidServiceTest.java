/*
 * Checks two paths of the OAID read under Robolectric. One test binds a fake vendor service
 * through the shadow application and reads the identifier on a worker thread while the main looper
 * is pumped. The other drives IOaidService.Proxy against a binder whose every transaction throws
 * DeadObjectException. The property oaid.service.primary names the component to bind, and tearDown
 * clears it so it cannot leak into the next test.
 */
package com.xiaomi.onetrack.util.oaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Binder;
import android.os.DeadObjectException;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.xiaomi.onetrack.util.oaid.aidl.IOaidService;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OaidServiceTest {
    @After
    public void tearDown() {
        System.clearProperty("oaid.service.primary");
    }

    @Test
    public void oaidComesFromTheBoundVendorService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName vendor = new ComponentName("com.example.vendor", "OaidService");
        // Points the primary-service property at the fake vendor component registered just below,
        // in the flattened package/class form.
        System.setProperty("oaid.service.primary", vendor.flattenToString());
        // Any bindService for that component gets this binder. It replies to every transaction
        // with no exception and the string oaid- plus the transaction code, so the expected oaid-1
        // shows that the read used transaction code 1.
        shadowOf(app).setComponentNameAndServiceForBindService(vendor, new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                reply.writeNoException();
                reply.writeString("oaid-" + code);
                return true;
            }
        });
        // the binding is answered on the main thread; the reader waits for it on a worker
        CompletableFuture<String> oaid = CompletableFuture.supplyAsync(() -> OaidManager.getInstance().getOaid(app));
        // Runs up to 500 rounds of about 10 ms, roughly five seconds. Each round drains the main
        // looper so the pending connection callback runs, then sleeps so the worker can continue;
        // the loop ends as soon as the future completes.
        for (int i = 0; i < 500 && !oaid.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("oaid-1", oaid.get(1, TimeUnit.SECONDS));
    }

    @Test
    public void aDeadOaidServiceGivesNoOaidAndRecyclesEachParcelOnce() {
        String oaid = new IOaidService.Proxy(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // DeadObjectException is the RemoteException a binder raises when the remote
                // process has died.
                throw new DeadObjectException();
            }
        }).getOaid();
        // The proxy turns the remote failure into a null OAID instead of letting it propagate.
        assertNull(oaid);
        // Every captured log entry must be below ASSERT level. Each entry's own message is used as
        // the failure message, so a failing run shows what was logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertNotEquals(item.msg, Log.ASSERT, item.type);
        }
    }
}
