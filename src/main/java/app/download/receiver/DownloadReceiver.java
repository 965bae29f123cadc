/*
 * Turns download and install broadcasts into DownloadListener callbacks and TaskInfo updates.
 * onReceive accepts only one action and reads the download id on the delivering thread. It then
 * hands the intent to ThreadPools.executor, where the status, progress and code extras pick a
 * branch. Each branch first calls the matching dispatch method, which logs and notifies every
 * registered listener. For the download states, the branch then creates or updates the id's
 * TaskInfo in the DownloadTaskManager singleton.
 */
package app.download.receiver;

import app.download.core.DownloadTaskManager;
import app.download.core.TaskInfo;
import app.launch.AppLog;
import app.launch.ThreadPools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.landingpage.sdk.DownloadListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadReceiver extends BroadcastReceiver {

    /**
     * Copy-on-write, so each dispatch loop iterates a snapshot. A listener that
     * DownloadTaskManager adds or removes on another thread mid-dispatch causes no
     * ConcurrentModificationException and takes effect on later dispatches.
     */
    public List<DownloadListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void onReceive(Context context, final Intent intent) {
        // A null intent, or one with a null or empty action, is ignored without logging.
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            String action = intent.getAction();
            final String expectedAction = Base64DecryptUtils.decrypt(new byte[]{}, 235);
            if (expectedAction.equals(action)) {
                final String idKey = Base64DecryptUtils.decrypt(new byte[]{}, 192);
                // Read before the hand-off and captured by the task; when the extra is absent it
                // is null and is passed on as is.
                final String id = intent.getStringExtra(idKey);
                final String receivedPrefix = HexDecryptUtils.decrypt(new byte[]{}, 206);
                final String receivedMessage = receivedPrefix + id;
                final String receivedTag = HexDecryptUtils.decrypt(new byte[]{}, 47);
                AppLog.logDebug(receivedTag, receivedMessage);
                // Extras are read and listeners called on the executor thread rather than the
                // delivering thread, so onReceive returns right after queuing the task.
                ThreadPools.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        final String statusKey = Base64DecryptUtils.decrypt(new byte[]{}, 119);
                        // Each int extra defaults to Integer.MIN_VALUE when missing. A missing
                        // status matches no case, so nothing is dispatched or stored. A missing
                        // progress is passed on and may be stored as MIN_VALUE.
                        final int status = intent.getIntExtra(statusKey, Integer.MIN_VALUE);
                        final String progressKey = HexDecryptUtils.decrypt(new byte[]{}, 113);
                        final int progress = intent.getIntExtra(progressKey, Integer.MIN_VALUE);
                        final String codeKey = Base64DecryptUtils.decrypt(new byte[]{}, 44);
                        final int code = intent.getIntExtra(codeKey, Integer.MIN_VALUE);
                        final String statusLogTag = HexDecryptUtils.decrypt(new byte[]{}, 169);
                        Object[] logArgs = {};
                        AppLog.logObjects(statusLogTag, logArgs);
                        // In every branch listeners are notified before taskInfos changes. A
                        // listener that reads taskInfos therefore sees the previous state, and an
                        // exception from a listener ends the task before the map is updated.
                        switch (status) {
                            case -8: {
                                DownloadReceiver.this.dispatchOnCancelDownload(id);
                                TaskInfo tInfo = DownloadTaskManager.getInstance().taskInfos.get(id);
                                if (tInfo == null) {
                                    // A cancel keeps the reported progress: status -8 with
                                    // progress 70 leaves the entry at status 5, progress 70.
                                    DownloadTaskManager.getInstance().taskInfos.put(id, new TaskInfo(5, progress));
                                } else {
                                    tInfo.status = 5;
                                    tInfo.progress = progress;
                                }
                                break;
                            }
                            case 1: {
                                DownloadReceiver.this.dispatchOnDownloadStarted(id);
                                TaskInfo tInfo0 = DownloadTaskManager.getInstance().taskInfos.get(id);
                                if (tInfo0 == null) {
                                    // A started download always begins at progress 0, whatever
                                    // progress the broadcast carried.
                                    DownloadTaskManager.getInstance().taskInfos.put(id, new TaskInfo(1, 0));
                                } else {
                                    tInfo0.status = 1;
                                    tInfo0.progress = 0;
                                }
                                break;
                            }
                            case 5: {
                                // this status carries its sub-state in the code extra
                                if (code == -3) {
                                    DownloadReceiver.this.dispatchOnDownloadPaused(id);
                                    TaskInfo tInfo1 = DownloadTaskManager.getInstance().taskInfos.get(id);
                                    if (tInfo1 == null) {
                                        DownloadTaskManager.getInstance().taskInfos.put(id, new TaskInfo(2, progress));
                                    } else {
                                        tInfo1.status = 2;
                                        tInfo1.progress = progress;
                                    }
                                } else if (code == -2) {
                                    DownloadReceiver.this.dispatchOnDownloadProgressUpdated(id, progress);
                                    TaskInfo tInfo2 = DownloadTaskManager.getInstance().taskInfos.get(id);
                                    if (tInfo2 == null) {
                                        DownloadTaskManager.getInstance().taskInfos.put(id, new TaskInfo(3, progress));
                                    } else {
                                        tInfo2.status = 3;
                                        tInfo2.progress = progress;
                                    }
                                }
                                break;
                            }
                            case 3: {
                                // Install start, like download finished (status 2), only notifies
                                // listeners; the id's TaskInfo keeps whatever state the last
                                // download branch left.
                                DownloadReceiver.this.dispatchOnInstallStart(id);
                                break;
                            }
                            case 4: {
                                DownloadReceiver.this.dispatchOnInstallSuccess(id);
                                DownloadTaskManager.getInstance();
                                // Removes the id from the static stringCache but leaves its
                                // TaskInfo in taskInfos.
                                DownloadTaskManager.stringCache.remove(id);
                                break;
                            }
                            case -3: {
                                // The error code comes from the code extra, so it is
                                // Integer.MIN_VALUE when the broadcast omitted it.
                                DownloadReceiver.this.dispatchOnInstallFailed(id, code);
                                break;
                            }
                            case 2: {
                                DownloadReceiver.this.dispatchOnDownloadFinished(id);
                                break;
                            }
                            case -2: {
                                DownloadReceiver.this.dispatchOnDownloadFailed(id, code);
                                // With the entry removed, a later status for this id starts from a
                                // new TaskInfo instead of updating the failed one.
                                DownloadTaskManager.getInstance().taskInfos.remove(id);
                                break;
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Each dispatch method logs a message built from a prefix and the id, then calls the matching
     * callback on every listener in list order. A listener that throws stops the remaining
     * listeners for that broadcast.
     */
    private void dispatchOnCancelDownload(String id) {
        final String cancelPrefix = Base64DecryptUtils.decrypt(new byte[]{}, 124);
        final String cancelMessage = cancelPrefix + id;
        final String cancelTag = HexDecryptUtils.decrypt(new byte[]{}, 149);
        AppLog.logDebug(cancelTag, cancelMessage);
        for (DownloadListener l : listeners) {
            l.onCancelDownload(id);
        }
    }

    /**
     * The logged message joins prefix, id, a separator and the error code; the code is then passed
     * unchanged to each onDownloadFailed.
     */
    private void dispatchOnDownloadFailed(String id, int errorCode) {
        final String failedPrefix = Base64DecryptUtils.decrypt(new byte[]{}, 152);
        final String failedWithId = failedPrefix + id;
        final String failedSeparator = HexDecryptUtils.decrypt(new byte[]{}, 123);
        final String failedWithSeparator = failedWithId + failedSeparator;
        final String failedTag = HexDecryptUtils.decrypt(new byte[]{}, 242);
        final String failedMessage = failedWithSeparator + errorCode;
        AppLog.logDebug(failedTag, failedMessage);
        for (DownloadListener l : listeners) {
            l.onDownloadFailed(id, errorCode);
        }
    }

    private void dispatchOnDownloadStarted(String id) {
        final String startedPrefix = Base64DecryptUtils.decrypt(new byte[]{}, 242);
        final String startedMessage = startedPrefix + id;
        final String startedTag = Base64DecryptUtils.decrypt(new byte[]{}, 33);
        AppLog.logDebug(startedTag, startedMessage);
        for (DownloadListener l : listeners) {
            l.onDownloadStarted(id);
        }
    }

    private void dispatchOnDownloadPaused(String id) {
        final String pausedPrefix = HexDecryptUtils.decrypt(new byte[]{}, 153);
        final String pausedMessage = pausedPrefix + id;
        final String pausedTag = HexDecryptUtils.decrypt(new byte[]{}, 105);
        AppLog.logDebug(pausedTag, pausedMessage);
        for (DownloadListener l : listeners) {
            l.onDownloadPaused(id);
        }
    }

    private void dispatchOnDownloadFinished(String id) {
        final String finishedPrefix = HexDecryptUtils.decrypt(new byte[]{}, 6);
        final String finishedMessage = finishedPrefix + id;
        final String finishedTag = Base64DecryptUtils.decrypt(new byte[]{}, 83);
        AppLog.logDebug(finishedTag, finishedMessage);
        for (DownloadListener l : listeners) {
            l.onDownloadFinished(id);
        }
    }

    private void dispatchOnInstallStart(String id) {
        final String installStartPrefix = HexDecryptUtils.decrypt(new byte[]{}, 190);
        final String installStartMessage = installStartPrefix + id;
        final String installStartTag = Base64DecryptUtils.decrypt(new byte[]{}, 220);
        AppLog.logDebug(installStartTag, installStartMessage);
        for (DownloadListener l : listeners) {
            l.onInstallStart(id);
        }
    }

    /**
     * Reached only for status 5 with code -2; progress is the raw extra value with no range check.
     */
    private void dispatchOnDownloadProgressUpdated(String id, int progress) {
        final String progressPrefix = HexDecryptUtils.decrypt(new byte[]{}, 189);
        final String progressWithId = progressPrefix + id;
        final String progressSeparator = Base64DecryptUtils.decrypt(new byte[]{}, 240);
        final String progressMessage = progressWithId + progressSeparator + progress;
        final String progressTag = Base64DecryptUtils.decrypt(new byte[]{}, 229);
        AppLog.logDebug(progressTag, progressMessage);
        for (DownloadListener l : listeners) {
            l.onDownloadProgressUpdated(id, progress);
        }
    }

    private void dispatchOnInstallSuccess(String id) {
        final String installSuccessPrefix = Base64DecryptUtils.decrypt(new byte[]{}, 249);
        final String installSuccessMessage = installSuccessPrefix + id;
        final String installSuccessTag = Base64DecryptUtils.decrypt(new byte[]{}, 193);
        AppLog.logDebug(installSuccessTag, installSuccessMessage);
        for (DownloadListener l : listeners) {
            l.onInstallSuccess(id);
        }
    }

    /**
     * Receives the code extra from a status -3 broadcast and appends a separator and that code to
     * the logged message before notifying listeners.
     */
    private void dispatchOnInstallFailed(String id, int errorCode) {
        final String installFailedPrefix = Base64DecryptUtils.decrypt(new byte[]{}, 44);
        final String installFailedWithId = installFailedPrefix + id;
        final String installFailedSeparator = HexDecryptUtils.decrypt(new byte[]{}, 185);
        final String installFailedMessage = installFailedWithId + installFailedSeparator + errorCode;
        final String installFailedTag = HexDecryptUtils.decrypt(new byte[]{}, 49);
        AppLog.logDebug(installFailedTag, installFailedMessage);
        for (DownloadListener l : listeners) {
            l.onInstallFailed(id, errorCode);
        }
    }
}
