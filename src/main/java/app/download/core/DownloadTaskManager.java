/*
 * Keeps one process-wide manager that registers two broadcast receivers on the first listener
 * registration. The first is a DownloadReceiver on the manager's context. The second is the shared
 * ReceiverHolder receiver, whose callbacks run on a background handler thread that is started on
 * demand. Later registrations only append listeners to the DownloadReceiver, which fills taskInfos
 * and prunes stringCache through getInstance as broadcasts arrive. unregisterListener drops a
 * listener but leaves both receivers registered.
 */
package app.download.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;

import app.download.receiver.DownloadReceiver;
import app.launch.AppLog;
import app.launch.GlobalContext;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.landingpage.sdk.DownloadListener;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 下载任务管理
 */
public class DownloadTaskManager {
    /**
     * Static map keyed by download id; DownloadReceiver removes an id's entry when that id reports
     * a successful install (broadcast status 4).
     */
    public static ConcurrentHashMap<String, String> stringCache = new ConcurrentHashMap<>();

    /**
     * Read through getInstance, which checks it once outside and once inside the class lock so
     * that concurrent first calls build only one manager.
     */
    public static DownloadTaskManager instance = null;
    /**
     * Captured when the manager is constructed, so it holds whatever GlobalContext returned at the
     * first getInstance call; the DownloadReceiver is registered on it.
     */
    public Context context = GlobalContext.getAppContext();
    /**
     * Set after the first registerListener call registers the receivers, so repeated calls do not
     * register duplicates; nothing in this class resets it.
     */
    public boolean registered = false;
    /**
     * Null until the first registerListener call; unregisterListener checks for null so it can run
     * before any registration.
     */
    public DownloadReceiver receiver;
    /**
     * Last known TaskInfo per download id, created or updated by DownloadReceiver as broadcasts
     * arrive and removed when a download fails (broadcast status -2).
     */
    public HashMap<String, TaskInfo> taskInfos = new HashMap<>();

    public static DownloadTaskManager getInstance() {
        if (instance == null) {
            synchronized (DownloadTaskManager.class) {
                if (instance == null) {
                    instance = new DownloadTaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * Passing null still performs the first-time registration; only a non-null listener is added.
     * If GlobalContext.appContext is null, the call throws after the DownloadReceiver is
     * registered and registered is true. Later calls then skip the holder registration and only
     * add listeners.
     */
    public void registerListener(DownloadListener downloadListener) {
        final String registerTag = HexDecryptUtils.decrypt(new byte[]{}, 145);
        final String registerMessage = Base64DecryptUtils.decrypt(new byte[]{}, 13);
        AppLog.logDebug(registerTag, registerMessage);
        if (!registered) {
            final String receiverTag = HexDecryptUtils.decrypt(new byte[]{}, 23);
            final String receiverMessage = HexDecryptUtils.decrypt(new byte[]{}, 4);
            AppLog.logDebug(receiverTag, receiverMessage);
            IntentFilter intentFilter = new IntentFilter();
            // The DownloadReceiver listens for this single action, and its onReceive also compares
            // the action against its own expected value before doing any work.
            intentFilter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 86));
            receiver = new DownloadReceiver();
            context.registerReceiver(receiver, intentFilter);
            registered = true;
            // Same double-checked creation as getInstance, giving one ReceiverHolder for the
            // process; its receiver is registered next.
            if (ReceiverHolder.instance == null) {
                synchronized (ReceiverHolder.class) {
                    if (ReceiverHolder.instance == null) {
                        ReceiverHolder.instance = new ReceiverHolder();
                    }
                }
            }
            ReceiverHolder holder = ReceiverHolder.instance;
            IntentFilter holderFilter = new IntentFilter();
            holderFilter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 30));
            // With a data scheme in the filter, only broadcasts whose Intent data carries that
            // scheme match.
            holderFilter.addDataScheme(Base64DecryptUtils.decrypt(new byte[]{}, 80));
            Context appContext = GlobalContext.getAppContext();
            BroadcastReceiver holderReceiver = holder.receiver;
            if (GlobalContext.appContext == null) {
                throw new IllegalStateException(HexDecryptUtils.decrypt(new byte[]{}, 85));
            }
            // lazily create the shared background handler
            if (GlobalContext.workHandler == null) {
                synchronized (GlobalContext.class) {
                    if (GlobalContext.workHandler == null) {
                        HandlerThread thread = new HandlerThread(Base64DecryptUtils.decrypt(new byte[]{}, 112)
                                + GlobalContext.appContext.getPackageName());
                        // HandlerThread.getLooper returns null for a thread that was never
                        // started, so the thread is started before the Handler is built on its
                        // looper; the thread name joins a fixed prefix with the package name.
                        if (!thread.isAlive()) {
                            thread.start();
                        }
                        GlobalContext.workHandler = new Handler(thread.getLooper());
                    }
                }
            }
            // The four-argument registerReceiver delivers this receiver's onReceive on the
            // workHandler thread rather than the main thread; the null permission lets any sender
            // reach it.
            appContext.registerReceiver(holderReceiver, holderFilter, null, GlobalContext.workHandler);
        }
        if (downloadListener != null) {
            receiver.listeners.add(downloadListener);
        }
    }

    /**
     * Removes only the given listener; both receivers stay registered and registered stays true.
     * Exceptions during removal are logged rather than thrown.
     */
    public void unregisterListener(DownloadListener downloadListener) {
        final String unregisterTag = HexDecryptUtils.decrypt(new byte[]{}, 111);
        final String unregisterMessage = Base64DecryptUtils.decrypt(new byte[]{}, 0);
        AppLog.logDebug(unregisterTag, unregisterMessage);
        try {
            if (receiver != null) {
                receiver.listeners.remove(downloadListener);
            }
        } catch (Exception e) {
            final String errorTag = Base64DecryptUtils.decrypt(new byte[]{}, 154);
            final String errorMessage = Base64DecryptUtils.decrypt(new byte[]{}, 184);
            AppLog.logError(errorTag, errorMessage, e);
        }
    }

}
