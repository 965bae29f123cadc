/*
 * Declares a slot contract with lifecycle calls, placement and URL setters, a DownloadWorker
 * binding and message reporting.
 */
package app.dialog.slot.app;

import app.dialog.slot.worker.DownloadWorker;

public interface AdSlot {
    void cancel();

    void init();

    void load();

    void setPlacement(String placement);

    void reset();

    void bind(DownloadWorker worker);

    void setUrl(String url);

    void report(String message);
}
