package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.miui.zeus.landingpage.sdk.DownloadListener;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.download.core.DownloadTaskManager;

@RunWith(RobolectricTestRunner.class)
public class DownloadReceiverTest {

    @Test
    public void startedAndFinishedDownloadReachTheRegisteredListener() throws Exception {
        List<String> calls = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(2);
        DownloadListener listener = (DownloadListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{DownloadListener.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + " " + args[0]);
                    done.countDown();
                    return null;
                });
        DownloadTaskManager manager = DownloadTaskManager.getInstance();
        manager.registerListener(listener);

        manager.receiver.onReceive(RuntimeEnvironment.getApplication(), status("task-1", 1));
        manager.receiver.onReceive(RuntimeEnvironment.getApplication(), status("task-1", 2));
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(calls.contains("onDownloadStarted task-1"));
        assertTrue(calls.contains("onDownloadFinished task-1"));
        assertEquals(1, manager.taskInfos.get("task-1").status);

    }

    private static Intent status(String id, int status) {
        return new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 235))
                .putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 192), id)
                .putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 119), status);
    }
}
