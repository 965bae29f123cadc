/*
 * Tracks ad events in one process-wide instance: it counts them, watches their pace and sends
 * named events to two reporters through dispatch. recordEvent is the main entry. It raises the
 * counters, checks whether ten calls came within 180 ms, and fires one-off milestone events. It
 * then marks a 16-entry slot ring. recordSlot marks the same ring with a different state, so calls
 * to the two methods raise and lower a shared violation count. trackRate separately limits events
 * to 100 per minute, and updates to the ring lock on slotStates.
 */
package ad.sdk.feed.track;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import android.os.SystemClock;
import com.talmetec.EventReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a.AdLogger;

public class EventTracker extends ad.sdk.track.feed.base.BaseTracker {
    /**
     *  单例模式，持有唯一实例
     */
    public static final EventTracker INSTANCE = new EventTracker();
    public int totalEvents = 0;
    public int matchedEvents = 0;
    public long windowStart = 0;
    public int eventCount = 0;
    /**
     * Holds at most nine elapsedRealtime stamps, oldest first.
     */
    public ArrayList<Long> recentTimestamps = new ArrayList<>();
    public int sampleIndex = 0;
    public int violationCount = 0;
    /**
     * Ring of 16 slot states: 0 untouched, 1 written by recordSlot, 2 written by recordEvent; it
     * is also the lock for the ring and its two counters.
     */
    public final int[] slotStates = new int[16];

    public EventTracker() {
    }

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    /**
     *  检查事件计数，达到特定数值时分别触发上报
     */
    public void checkThresholds() {
        // The counters rise by one per recordEvent, so each case fires once as its count is
        // reached; this switch breaks rather than returns so the matched count is still checked.
        switch (this.totalEvents) {
            case 20:
                logEvent(Base64DecryptUtils.decrypt(new byte[]{}, 127));
                break;
            case 30:
                logEvent(HexDecryptUtils.decrypt(new byte[]{}, 132));
                break;
            case 40:
                logEvent(HexDecryptUtils.decrypt(new byte[]{}, 181));
                break;
            case 50:
                logEvent(Base64DecryptUtils.decrypt(new byte[]{}, 192));
                break;
        }
        switch (this.matchedEvents) {
            case 10:
                logEvent(HexDecryptUtils.decrypt(new byte[]{}, 249));
                return;
            case 20:
                logEvent(HexDecryptUtils.decrypt(new byte[]{}, 52));
                return;
            case 30:
                logEvent(Base64DecryptUtils.decrypt(new byte[]{}, 196));
                return;
            default:
                return;
        }
    }

    /**
     * 检验事件名是否允许记录：空串或含任一过滤词时拒绝
     */
    public final boolean isAllowed(String input) {
        if (TextUtils.isEmpty(input)) return false;
        // Lower-casing lets the filter words match in any letter case.
        String lower = input.toLowerCase();
        if (lower.contains(HexDecryptUtils.decrypt(new byte[]{}, 73)) ||
                lower.contains(Base64DecryptUtils.decrypt(new byte[]{}, 22)) ||
                lower.contains(HexDecryptUtils.decrypt(new byte[]{}, 39))) {
            return false;
        }
        return true;
    }

    public final void flushAlerts() {
        logEvent(Base64DecryptUtils.decrypt(new byte[]{}, 161));
        AdLogger.warn(Base64DecryptUtils.decrypt(new byte[]{}, 154), HexDecryptUtils.decrypt(new byte[]{}, 182));
    }

    public void logEvent(String eventName) {
        // Passing null params makes dispatch take the plain report path.
        dispatch(eventName, null);
    }

    /**
     * 事件频率过高时上报告警
     */
    public final void reportThrottled() {
        logEvent(Base64DecryptUtils.decrypt(new byte[]{}, 27));
        AdLogger.warn(Base64DecryptUtils.decrypt(new byte[]{}, 128), HexDecryptUtils.decrypt(new byte[]{}, 107));
    }

    public void recordEvent(String eventName) {
        this.totalEvents++;
        // equals is called on eventName, so eventName must be non-null here.
        if (eventName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 44))) {
            this.matchedEvents++;
        }
        // 最近 9 次事件若在 180 内发生，则清空记录并上报
        if (this.recentTimestamps.size() < 9) {
            this.recentTimestamps.add(Long.valueOf(SystemClock.elapsedRealtime()));
        } else if (this.recentTimestamps.size() == 9) {
            // The tenth call compares now with the oldest of nine stamps: with stamps starting at
            // 1000 and a call at 1150, 150 <= 180 clears the list and logs an event; otherwise the
            // window slides by one.
            if (SystemClock.elapsedRealtime() - this.recentTimestamps.get(0).longValue() <= 180) {
                this.recentTimestamps.clear();
                logEvent(HexDecryptUtils.decrypt(new byte[]{}, 168));
            } else {
                this.recentTimestamps.remove(0);
                this.recentTimestamps.add(Long.valueOf(SystemClock.elapsedRealtime()));
            }
        }
        // The milestone and burst checks run for every event, before the filter below can return.
        checkThresholds();
        if (!isAllowed(eventName)) {
            return;
        }
        synchronized (this.slotStates) {
            AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 83), HexDecryptUtils.decrypt(new byte[]{}, 234) + this.sampleIndex + HexDecryptUtils.decrypt(new byte[]{}, 180) + this.violationCount);
            // Before 16 samples this always reads slot 0; after that it reads the slot after the
            // one being written, e.g. sampleIndex 16 reads slot 1 and writes slot 0.
            int prevSlot = this.sampleIndex >= 16 ? (this.sampleIndex + 1) % 16 : 0;
            // On a fresh ring the first recordEvent counts a violation because slot 0 is 0; later
            // calls add none until a recordSlot sets slot 0 to 1.
            if (this.slotStates[prevSlot] != 2) {
                this.violationCount++;
            }
            this.slotStates[this.sampleIndex % 16] = 2;
            this.sampleIndex++;
            AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 65), Base64DecryptUtils.decrypt(new byte[]{}, 30) + this.sampleIndex + HexDecryptUtils.decrypt(new byte[]{}, 50) + this.violationCount);
            // Six violations send an alert and clear the index, the count and the ring, so
            // counting starts over.
            if (this.violationCount >= 6) {
                flushAlerts();
                this.sampleIndex = 0;
                this.violationCount = 0;
                System.arraycopy(new int[16], 0, this.slotStates, 0, 16);
            }
        }
    }

    public void trackRate(String eventName) {
        if (!isAllowed(eventName)) {
            return;
        }
        AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 157), HexDecryptUtils.decrypt(new byte[]{}, 166) + this.eventCount + HexDecryptUtils.decrypt(new byte[]{}, 210) + this.windowStart);
        long now = SystemClock.elapsedRealtime();
        long elapsed = now - this.windowStart;
        // A window older than 60000 ms, or a clock reading behind windowStart, starts a new
        // window; the first call usually does this because windowStart starts at 0.
        if (elapsed > 60000 || elapsed < 0) {
            this.windowStart = SystemClock.elapsedRealtime();
            this.eventCount = 0;
        }
        this.eventCount++;
        // The 101st event in one window resets the window and reports throttling.
        if (this.eventCount > 100) {
            this.windowStart = SystemClock.elapsedRealtime();
            this.eventCount = 0;
            reportThrottled();
        }
    }

    public void dispatch(String eventName, Map<String, String> params) {
        if (params != null) {
            ad.sdk.track.track.feed.StatsReporter.reportWithParams(eventName, params);
        } else {
            ad.sdk.track.track.feed.StatsReporter.report(eventName);
        }
        // Only failures from the second reporter are caught here; the params are copied because
        // that reporter takes Object values.
        try {
            Map<String, Object> reportParams = new HashMap<>();
            if (params != null) {
                reportParams.putAll(params);
            }
            EventReporter.reportEvent(eventName, reportParams);
        } catch (Exception e) {
            // 上报失败时忽略
        }
    }

    public void trackWithParams(Map<String, String> params) {
        // Sends the given params under a fixed event name, then logs a warning.
        dispatch(HexDecryptUtils.decrypt(new byte[]{}, 106), params);
        AdLogger.warn(HexDecryptUtils.decrypt(new byte[]{}, 239), HexDecryptUtils.decrypt(new byte[]{}, 183));
    }

    public void recordSlot(String eventName) {
        if (!isAllowed(eventName)) {
            return;
        }
        synchronized (this.slotStates) {
            AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 157), HexDecryptUtils.decrypt(new byte[]{-88, -57, -87, -64, -76, -37, -87, -6, -110, -3, -118, -86, -118, -86, -55, -91, -52, -81, -60, -123, -21, -113, -36, -76, -37, -84, -17, -128, -11, -101, -17, -100, -68, -127, -95}, 197) + this.sampleIndex + Base64DecryptUtils.decrypt(new byte[]{}, 135) + this.violationCount);
            int prevSlot = this.sampleIndex >= 16 ? (this.sampleIndex + 1) % 16 : 0;
            // Removes a violation when the checked slot was last marked by recordEvent; nothing
            // stops the count from going below zero.
            if (this.slotStates[prevSlot] == 2) {
                this.violationCount--;
            }
            this.slotStates[this.sampleIndex % 16] = 1;
            this.sampleIndex++;
        }
    }
}
