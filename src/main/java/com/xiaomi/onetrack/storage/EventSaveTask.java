/*
 * Persists one event, then prompts an upload. run inserts the event through this package's
 * EventStore and asynchronously through the db package's EventStore. It then logs the event name
 * and payload and asks the Uploader to send at the event's priority. An exception at any step is
 * logged and skips the remaining steps.
 */
package com.xiaomi.onetrack.storage;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.event2.EventInfo;
import com.xiaomi.onetrack.util.Logger2;

public class EventSaveTask implements Runnable {
    public final EventInfo event;
    public final EventStore storage;

    public EventSaveTask(EventStore eventStore, EventInfo eventInfo) {
        this.storage = eventStore;
        this.event = eventInfo;
    }

    @Override
    public void run() {
        try {
            // This is a static helper that takes the store instance as an argument. If it throws,
            // neither the async insert nor the upload request happens.
            EventStore.insertRecord(this.storage, this.event);
            com.xiaomi.onetrack.db.EventStore.getInstance().insertAsync(this.event);
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 89), HexDecryptUtils.decrypt(new byte[]{}, 100) + this.event.getEventName() + Base64DecryptUtils.decrypt(new byte[]{}, 47) + this.event.getPayload().toString());
            int priority = this.event.getPriority();
            Uploader.getInstance().sendRequest(priority, false);
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 11), Base64DecryptUtils.decrypt(new byte[]{}, 142), e);
        }
    }
}
