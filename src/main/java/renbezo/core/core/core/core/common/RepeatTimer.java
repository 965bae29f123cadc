package renbezo.core.core.core.core.common;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread after a delay, then again each period, until cancelled.
 */
public class RepeatTimer {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable repeating;

    public void start(long delay, final long period, final Runnable task) {
        cancel();
        repeating = new Runnable() {
            @Override
            public void run() {
                task.run();
                if (repeating == this) handler.postDelayed(this, period);
            }
        };
        handler.postDelayed(repeating, delay);
    }

    public void cancel() {
        if (repeating != null) {
            handler.removeCallbacks(repeating);
            repeating = null;
        }
    }
}
