/*
 * Represents one tracked event (name, app id, session id, priority, JSON payload, event time and
 * creation time) and builds the JSON header attached to events. EventBuilder collects the same
 * seven values and build() copies them through the private constructor, while the public
 * no-argument constructor and setters let subclasses fill the fields one at a time. The static
 * build methods gather values from Configuration, the event hook, the Sampler and the device and
 * preference utilities into a new JSONObject, keyed by the names in EventKeys. When isCacheEvent
 * is true they leave out the identifier, session and app-detail fields.
 */
package com.xiaomi.onetrack.event2;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.api.CustomEvent;
import com.xiaomi.onetrack.http.NetworkUtils;
import com.xiaomi.onetrack.util.AndroidVersionUtils;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.crypto.DigestUtil;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.PreferenceUtil;
import com.xiaomi.onetrack.util.Sampler;
import com.xiaomi.onetrack.util.SessionManager;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import org.json.JSONException;
import org.json.JSONObject;

public class EventInfo {
    private static final String TAG = null;

    private long eventTime;
    private String eventName;
    private String appId;
    private String sessionId;
    private int priority;
    private JSONObject payload;
    private long createTime;

    /**
     * These are the priority values held in priority; nothing in this class checks that a stored
     * value is one of them.
     */
    public static final int TYPE_PRIORITY_NORMAL = 0;
    public static final int TYPE_PRIORITY_HIGH = 1;
    public static final int TYPE_PRIORITY_REALTIME = 2;

    /**
     * Fields are copied by assignment, so the payload JSONObject is the same object the builder
     * holds, and changes made through either reference show in both.
     */
    private EventInfo(EventBuilder builder) {
        eventTime = builder.eventTime;
        eventName = builder.eventName;
        appId = builder.appId;
        sessionId = builder.sessionId;
        priority = builder.priority;
        payload = builder.payload;
        createTime = builder.createTime;
    }

    /**
     * Leaves every field at its default (null or 0) for callers that fill it through the setters,
     * as PendingEvent does.
     */
    public EventInfo() {

    }

    public String getEventName() {
        return eventName;
    }

    public JSONObject getPayload() {
        return payload;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getAppId() {
        return appId;
    }

    public int getPriority() {
        return priority;
    }

    public void setPayload(JSONObject payload) {
        this.payload = payload;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getEventTime() {
        return eventTime;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    /**
     * An event counts as valid only when the payload exists, holds both keys named by the two
     * decrypt calls, and both eventName and appId are non-empty. An exception during the check is
     * logged and reported as invalid rather than passed to the caller.
     */
    public boolean isValid() {
        try {
            if (payload != null && payload.has(
                    HexDecryptUtils.decrypt(new byte[]{}, 64)
            ) &&
                    payload.has(
                            HexDecryptUtils.decrypt(new byte[]{}, 197)
                    )) {
                return !TextUtils.isEmpty(eventName) && !TextUtils.isEmpty(appId);
            } else {
                return false;
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 43), Base64DecryptUtils.decrypt(new byte[]{}, 68), e);
        }
        return false;
    }

    /**
     * Passes an empty plugin id, so addPluginId falls back to configuration.getPluginId().
     */
    public static JSONObject buildJson(String eventName, Configuration configuration, OneTrack.IEventHook eventHook, Sampler sampler, boolean isCacheEvent,  boolean isAdEvent) throws JSONException {
        return buildJsonWithPluginId(eventName, configuration, eventHook, "", sampler, isCacheEvent, isAdEvent);
    }


    /**
     * Returns a new header object for the named event. Device, network, time, app id, channel,
     * mode, hashed user id, experiment and local-flag fields are always written; the identifier,
     * session, plugin id, app name/version and MIUI version fields are written only when
     * isCacheEvent is false.
     */
    public static JSONObject buildJsonWithPluginId(String eventName, Configuration configuration, OneTrack.IEventHook eventHook, String pluginId, Sampler sampler, boolean isCacheEvent, boolean isAdEvent) throws JSONException {
        JSONObject json = new JSONObject();
        Context context = AppContext.getContext();
        json.put(EventKeys.EVENT_NAME, eventName);
        if (!isCacheEvent) {
            // The identifier choice is made first by the system region, when one exists, and
            // otherwise by Configuration.isInternational(). In the international case the
            // advertising id is added only for events the hook reports as recommended, and only if
            // it is non-empty; otherwise the IMEI hash and OAID are added. For example, with no
            // system region, an international configuration and a null hook, no identifier field
            // is written.
            if (AndroidVersionUtils.hasSystemRegion()) {
                if (AndroidVersionUtils.isSystemInternational()) {
                    if (eventHook != null && eventHook.isRecommendEvent(eventName)) {
                        String adId = DeviceUtil.getAdvertisingId(context);
                        if (!TextUtils.isEmpty(adId)) {
                            json.put(EventKeys.GAID, adId);
                        }
                    }
                } else {
                    // If getImeiHashC or getOaid returns null, org.json's put removes the key
                    // rather than storing a null value.
                    String imeiHashC = DeviceUtil.getImeiHashC(context);
                    json.put(EventKeys.IMEI, imeiHashC);
                    json.put(EventKeys.OAID, OaidManager.getInstance().getOaid(context));
                }
            } else if (configuration.isInternational()) {
                if (eventHook != null && eventHook.isRecommendEvent(eventName)) {
                    String adId = DeviceUtil.getAdvertisingId(context);
                    if (!TextUtils.isEmpty(adId)) {
                        json.put(EventKeys.GAID, adId);
                    }
                }
            } else {
                String imeiHashC = DeviceUtil.getImeiHashC(context);
                json.put(EventKeys.IMEI, imeiHashC);
                json.put(EventKeys.OAID, OaidManager.getInstance().getOaid(context));
            }
            // The session id comes from SessionManager at build time, not from an EventInfo's
            // sessionId field.
            json.put(EventKeys.SESSION_ID, SessionManager.getInstance().getSessionId());
            // A non-empty pluginId argument wins over the configured one.
            addPluginId(json, configuration, pluginId);
            addSystemInfo(json, context);
            json.put(EventKeys.MIUI_VERSION, AndroidVersionUtils.getMiuiVersion());
        }
        json.put(EventKeys.MANUFACTURER, DeviceUtil.getManufacturer());
        json.put(EventKeys.DEVICE_MODEL, DeviceUtil.getDeviceModel());
        json.put(EventKeys.SYSTEM_TYPE, HexDecryptUtils.decrypt(new byte[]{}, 61));
        json.put(EventKeys.NETWORK_TYPE, AndroidVersionUtils.getNetworkType());
        json.put(EventKeys.CARRIER, AndroidVersionUtils.getCarrier());
        json.put(EventKeys.RESOLUTION, AndroidVersionUtils.getResolution());
        json.put(EventKeys.BUILD_VERSION, AppContext.getBuildVersion());
        // The timestamp is taken when the header is built; buildJsonFromEvent uses the event's own
        // time instead.
        json.put(EventKeys.EVENT_TIME, System.currentTimeMillis());
        json.put(EventKeys.REGION_CODE, AndroidVersionUtils.getRegionCode());
        json.put(EventKeys.NETWORK_INFO, NetworkUtils.getNetType(context).toString());
        json.put(EventKeys.ROM_VERSION, AndroidVersionUtils.getRomVersion());
        json.put(EventKeys.SDK_TYPE, HexDecryptUtils.decrypt(new byte[]{}, 167));

        // Ad events report the configuration's separate ad app id, and IS_AD_EVENT below records
        // which of the two ids was used.
        if (isAdEvent) {
            json.put(EventKeys.APP_ID, configuration.getAdEventAppId());
        } else {
            json.put(EventKeys.APP_ID, configuration.getAppId());
        }
        json.put(EventKeys.IS_AD_EVENT, isAdEvent);
        json.put(EventKeys.LANGUAGE, AppContext.getLanguage());
        // A null or empty configured channel is replaced by a fixed default string.
        String channel = !TextUtils.isEmpty(configuration.getChannel()) ? configuration.getChannel() : Base64DecryptUtils.decrypt(new byte[]{}, 245);
        json.put(EventKeys.CHANNEL, channel);
        // A null mode is treated as OneTrack.Mode.APP before its type string is taken.
        String mode = (configuration.getMode() != null ? configuration.getMode() : OneTrack.Mode.APP).getType();
        json.put(EventKeys.MODE, mode);
        // The stored user id is passed through DigestUtil.hashString, so the header carries the
        // digest rather than the raw value.
        json.put(EventKeys.USER_ID, DigestUtil.hashString(PreferenceUtil.getUserId()));
        // The debug field is written only when debugMode is on; otherwise the key is absent rather
        // than false.
        if (Logger2.debugMode) {
            json.put(EventKeys.DEBUG_MODE, true);
        }
        json.put(EventKeys.EXPERIMENT_ID, sampler.getExperimentId());
        json.put(EventKeys.MAC_ADDRESS, DeviceUtil.getBuildPropertyAlt());
        // This flag matches isCacheEvent, so it is true exactly when the identifier and session
        // block above was skipped.
        json.put(EventKeys.IS_LOCAL, isCacheEvent);
        return json;
    }

    /**
     * Builds the same kind of header from a CustomEvent. Event name, event time, app id, channel
     * and app name/version come from the event rather than from the clock and preferences. The
     * plugin id always comes from configuration, isAdEvent changes only the flag and not the app
     * id, and an extra-info field is added at the end.
     */
    public static JSONObject buildJsonFromEvent(CustomEvent customEvent, Configuration configuration, OneTrack.IEventHook eventHook, Sampler sampler, boolean isCacheEvent, boolean isAdEvent) throws JSONException {
        JSONObject json = new JSONObject();
        Context context = AppContext.getContext();
        json.put(EventKeys.EVENT_NAME, customEvent.getEventName());
        if (!isCacheEvent) {
            if (AndroidVersionUtils.hasSystemRegion()) {
                if (AndroidVersionUtils.isSystemInternational()) {
                    // The region and identifier branches match buildJsonWithPluginId, but
                    // recommendation is checked against the CustomEvent's name.
                    if (eventHook != null && eventHook.isRecommendEvent(customEvent.getEventName())) {
                        String adId = DeviceUtil.getAdvertisingId(context);
                        if (!TextUtils.isEmpty(adId)) {
                            json.put(EventKeys.GAID, adId);
                        }
                    }
                } else {
                    String imeiHashC = DeviceUtil.getImeiHashC(context);
                    json.put(EventKeys.IMEI, imeiHashC);
                    json.put(EventKeys.OAID, OaidManager.getInstance().getOaid(context));
                }
            } else if (configuration.isInternational()) {
                if (eventHook != null && eventHook.isRecommendEvent(customEvent.getEventName())) {
                    String adId = DeviceUtil.getAdvertisingId(context);
                    if (!TextUtils.isEmpty(adId)) {
                        json.put(EventKeys.GAID, adId);
                    }
                }
            } else {
                String imeiHashC = DeviceUtil.getImeiHashC(context);
                json.put(EventKeys.IMEI, imeiHashC);
                json.put(EventKeys.OAID, OaidManager.getInstance().getOaid(context));
            }
            json.put(EventKeys.SESSION_ID, SessionManager.getInstance().getSessionId());
            json.put(EventKeys.PLUGIN_ID, configuration.getPluginId());
            // App name and version are written only as a pair; if either is empty, neither key is
            // added.
            if (!TextUtils.isEmpty(customEvent.getAppName()) && !TextUtils.isEmpty(customEvent.getAppVersion())) {
                json.put(EventKeys.APP_NAME, customEvent.getAppName());
                json.put(EventKeys.APP_VERSION, customEvent.getAppVersion());
            }
            json.put(EventKeys.MIUI_VERSION, AndroidVersionUtils.getMiuiVersion());
        }
        json.put(EventKeys.IS_AD_EVENT, isAdEvent);
        json.put(EventKeys.MANUFACTURER, DeviceUtil.getManufacturer());
        json.put(EventKeys.DEVICE_MODEL, DeviceUtil.getDeviceModel());
        json.put(EventKeys.SYSTEM_TYPE, Base64DecryptUtils.decrypt(new byte[]{}, 247));
        json.put(EventKeys.NETWORK_TYPE, AndroidVersionUtils.getNetworkType());
        json.put(EventKeys.CARRIER, AndroidVersionUtils.getCarrier());
        json.put(EventKeys.RESOLUTION, AndroidVersionUtils.getResolution());
        json.put(EventKeys.BUILD_VERSION, AppContext.getBuildVersion());
        json.put(EventKeys.EVENT_TIME, customEvent.getEventTime());
        json.put(EventKeys.REGION_CODE, AndroidVersionUtils.getRegionCode());
        json.put(EventKeys.NETWORK_INFO, NetworkUtils.getNetType(context).toString());
        json.put(EventKeys.ROM_VERSION, AndroidVersionUtils.getRomVersion());
        json.put(EventKeys.SDK_TYPE, HexDecryptUtils.decrypt(new byte[]{}, 244));

        // The app id is taken from the event whatever isAdEvent is.
        json.put(EventKeys.APP_ID, customEvent.getAppId());
        json.put(EventKeys.LANGUAGE, AppContext.getLanguage());
        // An empty or null event channel falls back to a fixed default string.
        String channel = !TextUtils.isEmpty(customEvent.getChannel()) ? customEvent.getChannel() : HexDecryptUtils.decrypt(new byte[]{}, 149);
        json.put(EventKeys.CHANNEL, channel);
        String mode = (configuration.getMode() != null ? configuration.getMode() : OneTrack.Mode.APP).getType();
        json.put(EventKeys.MODE, mode);
        json.put(EventKeys.USER_ID, DigestUtil.hashString(PreferenceUtil.getUserId()));
        if (Logger2.debugMode) {
            json.put(EventKeys.DEBUG_MODE, true);
        }
        json.put(EventKeys.EXPERIMENT_ID, sampler.getExperimentId());
        json.put(EventKeys.MAC_ADDRESS, DeviceUtil.getBuildPropertyAlt());
        json.put(EventKeys.IS_LOCAL, isCacheEvent);
        // Every header from this method carries the same fixed extra-info string.
        json.put(EventKeys.EXTRA_INFO, HexDecryptUtils.decrypt(new byte[]{}, 93));
        return json;
    }

    /**
     * Adds the stored app name and version only when both are non-empty, so the header never
     * carries one without the other.
     */
    private static void addSystemInfo(JSONObject json, Context context) throws JSONException {
        String appName = PreferenceUtil.getAppName();
        String appVersion = PreferenceUtil.getAppVersion();
        if (!TextUtils.isEmpty(appName) && !TextUtils.isEmpty(appVersion)) {
            json.put(EventKeys.APP_NAME, appName);
            json.put(EventKeys.APP_VERSION, appVersion);
        }
    }

    /**
     * Writes exactly one plugin id value: the argument when non-empty, otherwise the configured
     * id, which may be null and then drops the key.
     */
    private static void addPluginId(JSONObject json, Configuration configuration, String pluginId) throws JSONException {
        if (!TextUtils.isEmpty(pluginId)) {
            json.put(EventKeys.PLUGIN_ID, pluginId);
        } else {
            json.put(EventKeys.PLUGIN_ID, configuration.getPluginId());
        }
    }

    /**
     * JSON key names shared by both header builders, computed once when the class is loaded. The
     * fields are static but not final.
     */
    public static class EventKeys {
        public static String EVENT_NAME = HexDecryptUtils.decrypt(new byte[]{}, 150);
        public static String IMEI = Base64DecryptUtils.decrypt(new byte[]{}, 136);
        public static String OAID = HexDecryptUtils.decrypt(new byte[]{}, 149);
        public static String SDK_VERSION = Base64DecryptUtils.decrypt(new byte[]{}, 84);
        public static String GAID = Base64DecryptUtils.decrypt(new byte[]{}, 133);
        public static String EVENT_ID = HexDecryptUtils.decrypt(new byte[]{}, 235);
        public static String SESSION_ID = HexDecryptUtils.decrypt(new byte[]{}, 218);
        public static String MANUFACTURER = HexDecryptUtils.decrypt(new byte[]{}, 112);
        public static String DEVICE_MODEL = Base64DecryptUtils.decrypt(new byte[]{}, 40);
        public static String SYSTEM_TYPE = Base64DecryptUtils.decrypt(new byte[]{}, 15);
        public static String NETWORK_TYPE = HexDecryptUtils.decrypt(new byte[]{}, 95);
        public static String CARRIER = Base64DecryptUtils.decrypt(new byte[]{}, 97);
        public static String RESOLUTION = HexDecryptUtils.decrypt(new byte[]{}, 155);
        public static String APP_ID = Base64DecryptUtils.decrypt(new byte[]{}, 225);
        public static String BUILD_VERSION = Base64DecryptUtils.decrypt(new byte[]{}, 134);
        public static String LANGUAGE = Base64DecryptUtils.decrypt(new byte[]{}, 70);
        public static String CHANNEL = Base64DecryptUtils.decrypt(new byte[]{}, 51);
        public static String EVENT_TIME = Base64DecryptUtils.decrypt(new byte[]{}, 143);
        public static String REGION_CODE = HexDecryptUtils.decrypt(new byte[]{}, 1);
        public static String NETWORK_INFO = HexDecryptUtils.decrypt(new byte[]{}, 184);
        public static String ROM_VERSION = HexDecryptUtils.decrypt(new byte[]{}, 233);
        public static String PLUGIN_ID = HexDecryptUtils.decrypt(new byte[]{}, 153);
        public static String SDK_TYPE = HexDecryptUtils.decrypt(new byte[]{}, 220);
        public static String APP_NAME = Base64DecryptUtils.decrypt(new byte[]{}, 146);
        public static String APP_VERSION = Base64DecryptUtils.decrypt(new byte[]{}, 49);

        public static String MIUI_VERSION = HexDecryptUtils.decrypt(new byte[]{}, 194);
        public static String MODE = HexDecryptUtils.decrypt(new byte[]{}, 122);
        public static String USER_ID = Base64DecryptUtils.decrypt(new byte[]{}, 4);
        public static String DEBUG_MODE = Base64DecryptUtils.decrypt(new byte[]{}, 152);
        public static String EXPERIMENT_ID = HexDecryptUtils.decrypt(new byte[]{}, 118);
        public static String MAC_ADDRESS = Base64DecryptUtils.decrypt(new byte[]{}, 107);

        public static String IS_AD_EVENT = HexDecryptUtils.decrypt(new byte[]{}, 122);
        public static String IS_LOCAL = HexDecryptUtils.decrypt(new byte[]{}, 181);

        public static String TRACE_ID = Base64DecryptUtils.decrypt(new byte[]{}, 179);

        public static String EXTRA_INFO = HexDecryptUtils.decrypt(new byte[]{}, 213);
    }

    /**
     * Mutable builder whose setters return this for chaining. Unset values keep their defaults,
     * and build() can be called more than once, with each resulting EventInfo sharing the
     * builder's payload object.
     */
    public static class EventBuilder {
        private long eventTime;
        private String eventName;
        private String appId;
        private String sessionId;
        private int priority;
        private JSONObject payload;
        private long createTime;

        public EventBuilder setEventTime(long eventTime) {
            this.eventTime = eventTime;
            return this;
        }

        public EventBuilder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public EventBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public EventBuilder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public EventBuilder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public EventBuilder setPayload(JSONObject payload) {
            this.payload = payload;
            return this;
        }

        public EventBuilder setCreateTime(long createTime) {
            this.createTime = createTime;
            return this;
        }

        /**
         * Creates a new EventInfo from the current builder values without validating them; call
         * isValid() on the result to check the required fields.
         */
        public EventInfo build() {
            return new EventInfo(this);
        }
    }
}
