/*
 * Receives messages on the main thread and fans each one out to registered callbacks. The nested
 * holder builds a single shared instance, reached through getInstance. handleMessage checks
 * callbackCount, then either dispatches or logs.
 */
package app.sdk.core.dialog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Vector;

public class NoticeDialog extends Handler {
    public Vector<Callback> callbacks = new Vector<>();
    public static final String TAG;

    public NoticeDialog() {
        // Binding to the main Looper makes handleMessage run on the main thread, whichever thread
        // sent the message.
        super(Looper.getMainLooper());
        Log.e(TAG, HexDecryptUtils.decrypt(new byte[]{   }, 196));
    }

    public static NoticeDialog getInstance() {
        return NoticeDialog.SingletonHolder.getInstance();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // With zero listeners the message is only logged, not kept, so anything sent before a
        // callback is added is lost.
        if(this.callbackCount() > 0) {
            this.dispatch(msg);
        } else {
            Log.e(TAG, HexDecryptUtils.decrypt(new byte[]{  }, 81));
        }

    }

    public synchronized int callbackCount() {
        return this.callbacks.size();
    }

    /**
     * Because the loop walks a copy, a callback that adds or removes listeners during onMessage
     * does not disturb the current pass.
     */
    public final void dispatch(Message msg) {
        // iterate over a snapshot, from the last callback to the first
        Object[] listeners = this.callbacks.toArray();
        for (int i = listeners.length - 1; i >= 0; i--) {
            ((NoticeDialog.Callback) listeners[i]).onMessage(msg);
        }
    }


    static {
        TAG = NoticeDialog.class.getSimpleName();
    }

    public interface Callback {
        void onMessage(Message msg);
    }

    /**
     * The JVM runs this class's static initializer on first use, so the instance is built lazily
     * and exactly once.
     */
    public static class SingletonHolder {
        public static final NoticeDialog INSTANCE;

        static {
            INSTANCE = new NoticeDialog();
        }

        public static NoticeDialog getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }
}
