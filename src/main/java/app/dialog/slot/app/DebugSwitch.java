/*
 * Declares the same calls as AdSlot, except that bind takes an EventTracker instead of a
 * DownloadWorker.
 */
package app.dialog.slot.app;

import app.dialog.slot.worker.EventTracker;

public interface DebugSwitch {

    void cancel();

    void init();

    void load();

    void setPlacement(String placement);

    void reset();

    void bind(EventTracker eventTracker);

    void setUrl(String url);

    void report(String message);
}
