/*
 * Measures time between onResume and the next onStop and adds it to persisted counters in
 * PrefsStore: an all-time total, a today total and a recent total. The today total grows only when
 * the stored day string matches today's date. The recent total grows only when a stored timestamp
 * lies within the last 24 hours.
 */
package app.cache.store;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.cache.internal.facade.storage.PrefsStore;
import com.timing.TimeUtils;

public class UsageTimer {
    public long startTime;
    public long sessionTime;
    public long todayTime;
    public long totalTime;
    public long recentTime;

    public void onCreate() {

    }

    public boolean isWithinLastDay() {
        long last = PrefsStore.getLong(HexDecryptUtils.decrypt(new byte[]{}, 206), 0);
        long diff = System.currentTimeMillis() - last;
        // The difference must be positive and at most 86,400,000 ms (24 hours); a timestamp equal
        // to now or in the future, or one over a day old, gives false.
        return diff > 0 && diff <= 86400000L;
    }

    public boolean isRecordedToday() {
        String dayRep = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 180), "");
        return dayRep.equals(todayDate());
    }

    public void onStop() {
        accumulateTime();
    }

    public void onResume() {
        startTime = TimeUtils.getElapsedRealtime();
    }

    public final String todayDate() {
        return new SimpleDateFormat(Base64DecryptUtils.decrypt(new byte[]{},
                223), Locale.CHINA)
                .format(new Date(System.currentTimeMillis()));
    }

    public void onDestroy() {

    }

    /**
     * Adds the whole seconds since the last start to the counters (the stored ones from earlier runs), persists them
     * and restarts the timer.
     */
    public void accumulateTime() {
        // A startTime of 0 means onResume has not run yet, so there is nothing to add.
        if (startTime <= 0) return;
        long now = TimeUtils.getElapsedRealtime();
        // Truncates to whole seconds: a 2,500 ms gap adds 2 and drops 500 ms, and an 800 ms gap
        // adds nothing.
        long delta = (now - startTime) / 1000L;
        if (delta > 0) {
            // sessionTime lives only in memory; the other counters are re-read from storage,
            // increased and written back on each call.
            sessionTime += delta;
            totalTime = PrefsStore.getLong(Base64DecryptUtils.decrypt(new byte[]{},
                    100), 0) + delta;
            PrefsStore.putLong(Base64DecryptUtils.decrypt(new byte[]{},
                    100), totalTime);
            if (isRecordedToday()) {
                todayTime = PrefsStore.getLong(HexDecryptUtils.decrypt(new byte[]{},
                        165), 0) + delta;
                PrefsStore.putLong(HexDecryptUtils.decrypt(new byte[]{},
                        165), todayTime);
            }
            if (isWithinLastDay()) {
                recentTime = PrefsStore.getLong(HexDecryptUtils.decrypt(new byte[]{},
                        73), 0) + delta;
                PrefsStore.putLong(HexDecryptUtils.decrypt(new byte[]{},
                        73), recentTime);
            }
        }

        // The timer restarts even when delta is 0, so sub-second remainders are never carried over
        // to the next call.
        startTime = TimeUtils.getElapsedRealtime();
    }
}
