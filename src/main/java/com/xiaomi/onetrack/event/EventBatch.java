/*
 * Builds an EventInfo from a JSON string. It sets the event name, app id and session id and stamps
 * the creation time. It keeps the parsed object as the payload and reads a priority from
 * ConfigManager2, defaulting to 0. It then turns the trace-id array in a nested object into
 * EventRecord entries and removes that array. Because the nested object is taken from the payload
 * object itself, the removal also changes the stored payload. Any exception is only logged, so a
 * batch can end up partly filled, with records null.
 */
package com.xiaomi.onetrack.event;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.ConfigManager2;
import com.xiaomi.onetrack.event2.EventInfo;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventBatch extends EventInfo {

    private static final String logTag = null;

    private List<EventRecord> records = null;

    public EventBatch(String eventName, String sessionId, String appId, String eventString) {
        try {
            setEventName(eventName);
            setAppId(appId);
            setSessionId(sessionId);
            setCreateTime(System.currentTimeMillis());
            JSONObject jsonObject = new JSONObject(eventString);
            // getJSONObject throws when the key is missing or not an object. The constructor then
            // jumps to the catch block, so priority is never set and records stays null.
            JSONObject event = jsonObject.getJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 41));
            // The same JSONObject instance is stored, so the later removeEventList call also
            // changes what the payload holds.
            setPayload(jsonObject);
            int priority = ConfigManager2.getInstance().getInt(eventName, appId, HexDecryptUtils.decrypt(new byte[]{}, 204), 0);
            setPriority(priority);
            // Parsing must come before removal, or the trace-id array would already be gone and no
            // records would be built.
            parseRecords(event);
            removeEventList(event);
        } catch (Exception e) {
            Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 136), HexDecryptUtils.decrypt(new byte[]{}, 99) + e.toString());
        }
    }

    private void removeEventList(JSONObject event) {
        if(event == null){
            return;
        }
        if(event.has(EventKeys.TRACE_ID)){
            event.remove(EventKeys.TRACE_ID);
        }
    }

    /**
     * Returns null when the trace-id array was missing or empty or parsing failed.
     */
    public List<EventRecord> getRecords() {
        return records;
    }

    public void parseRecords(JSONObject event) {
        if (event == null) {
            return;
        }
        try {
            JSONArray traceIds = event.optJSONArray(EventKeys.TRACE_ID);
            // A missing, non-array or empty value leaves records untouched (null). A non-empty
            // array whose entries are all empty still produces an empty list.
            if (traceIds != null && traceIds.length() > 0) {
            	List<EventRecord> eventRecordList=new ArrayList<EventRecord>();
                for (int i = 0; i < traceIds.length(); i++) {
                    String traceId = traceIds.optString(i);
                    if (!TextUtils.isEmpty(traceId)) {
                        // An id that contains the first marker but not the second gets a random
                        // UUID appended. One of two separators is used, chosen by whether the
                        // third marker is present, so each such id is unique per batch.
                        if (traceId.contains(Base64DecryptUtils.decrypt(new byte[]{}, 77))
                                && !traceId.contains(Base64DecryptUtils.decrypt(new byte[]{}, 204))) {
                            if (traceId.contains(Base64DecryptUtils.decrypt(new byte[]{}, 51))) {
                                traceId = traceId + HexDecryptUtils.decrypt(new byte[]{}, 66) + UUID.randomUUID().toString();
                            } else {
                                traceId = traceId + Base64DecryptUtils.decrypt(new byte[]{}, 73) + UUID.randomUUID().toString();
                            }
                        }
                        EventRecord record = new EventRecord();
                        // Fields are mapped across: the batch's event name goes into packageName,
                        // the session id into extra, and the trace id into eventName.
                        record.setPackageName(getEventName());
                        record.setExtra(getSessionId());
                        record.setTimestamp(getCreateTime());
                        record.setAppId(getAppId());
                        record.setEventName(traceId);
                        eventRecordList.add(record);
                    }
                }
                records = eventRecordList;
            }
        } catch (Throwable throwable) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 101), Base64DecryptUtils.decrypt(new byte[]{}, 164) + throwable.getMessage());
        }
    }

}
