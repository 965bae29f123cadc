/*
 * Fans out app, activity and game analytics calls to a list of AnalyticsBase plug-ins whose class
 * names are read from XML config strings, and mirrors some events to ModuleManager.
 * applicationAttachBaseContext loads and instantiates the plug-ins, so it must run before the
 * other calls or they reach no listener. init then runs once: it initializes KeywordMatcher, inits
 * each plug-in and sends start-up events. Most public methods loop over listeners in registration
 * order, while event, failLevel, finishLevel, setPlayerLevel and startLevel also go through
 * reportToSdk, which probes ModuleManager once and caches the result in sdkState.
 */
package com.bravevo.tracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.DeviceInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import app.dialog.base.EmptyMarker;
import app.bridge.core.common.util.ConfigReader;
import app.dialog.util.KeywordMatcher;
import app.dialog.util.PrefsStore;
import analytics.core.common.config.module.AppConfig;
import app.cache.store.ModuleManager;
import app.analytics.core.service.AnalyticsBase;

/**
 * Holds the plug-in list plus two flags, sdkState and initialized; no field is synchronized, and
 * every dispatch iterates listeners directly without copying it.
 */
public class EventTracker extends EmptyMarker {
    /**
     * Filled only by registerListener and never cleared, so dispatch order is the order class
     * names were found in the config.
     */
    private final List<AnalyticsBase> listeners = new ArrayList();
    // -1: not checked yet, 0: ModuleManager unavailable, 1: available
    private int sdkState = -1;
    /**
     * Set on the first init call; after that, init returns without doing anything.
     */
    private boolean initialized = false;

    // Reads listener class names from the XML config entries and registers each once.
    private void loadListeners(Context context) {
        // Names are gathered across all XML entries first, so a class named in several entries is
        // registered once per call.
        List classnames = new ArrayList();

        try {
            // The config value under a HexDecryptUtils-produced key is handed to
            // ConfigReader.loadStringList; a null or empty result ends the method with no plug-ins
            // added.
            List root = ConfigReader.loadStringList(context, AppConfig.getConfig().getValue(HexDecryptUtils.decrypt(new byte[]{}, 135)));
            if(root == null || root.size() == 0) {
                return;
            }

            Iterator iterator = root.iterator();

            while(iterator.hasNext()) {
                String xml = (String)iterator.next();
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db = dbf.newDocumentBuilder();
                // String.getBytes uses the platform default charset, so the XML is parsed in that
                // encoding.
                InputStream in = new ByteArrayInputStream(xml.getBytes());
                Document dom = db.parse(in);
                Element docEle = dom.getDocumentElement();
                if(docEle != null) {
                    // Only the first element with the given tag is read; if the tag is absent,
                    // item(0) returns null and that entry adds no name.
                    Element nodes = (Element)docEle.getElementsByTagName(Base64DecryptUtils.decrypt(new byte[]{}, 27)).item(0);
                    if(nodes != null && !classnames.contains(nodes.getTextContent())) {
                        classnames.add(nodes.getTextContent());
                    }
                }
            }
        } catch (IOException ioException) {
            // The catches sit outside the loop, so one malformed entry stops reading the remaining
            // entries, but names collected before it are still registered below.
            ioException.printStackTrace();
        } catch (ParserConfigurationException configException) {
            configException.printStackTrace();
        } catch (SAXException saxException) {
            saxException.printStackTrace();
        }

        // Registration happens only after parsing ends, in the order names were first seen.
        Iterator nameIterator = classnames.iterator();

        while(nameIterator.hasNext()) {
            String className = (String)nameIterator.next();
            this.registerListener(className, context);
        }

    }

    /**
     * Instantiates one plug-in by class name and appends it to listeners; a null name is ignored.
     */
    private void registerListener(String className, Context context) {
        if(className == null) {
            return;
        }

        ClassLoader classLoader = this.getClass().getClassLoader();

        try {
            Class baseClass = AnalyticsBase.class;
            // Uses this class's own class loader, so the plug-in class must be visible to it.
            Class loadClass = classLoader.loadClass(className);
            if(baseClass.isAssignableFrom(loadClass)) {
                // newInstance needs an accessible no-argument constructor. A class that is not
                // assignable to AnalyticsBase is loaded but silently not added.
                AnalyticsBase listener = (AnalyticsBase)loadClass.newInstance();
                this.listeners.add(listener);
            }
        } catch (Exception exception) {
            // Any failure, such as a missing class or a throwing constructor, skips only this
            // class and reports nothing.
            return;
        }

    }

    public static EventTracker getInstance() {
        // Returns whatever EmptyMarker.getInstance yields for this class, cast to EventTracker.
        return (EventTracker) EmptyMarker.getInstance(EventTracker.class);
    }

    public void reportToSdk(String eventName, HashMap<String, String> eventParams) {
        // The probe runs only on the first call; afterwards sdkState alone decides whether events
        // go to ModuleManager.
        if(this.sdkState == -1) {
            // Set to 0 before the probe, so a failing probe leaves it at 0 and no later call
            // retries.
            this.sdkState = 0;

            try {
                // Catching Throwable also covers linkage errors such as NoClassDefFoundError if
                // ModuleManager cannot be loaded.
                ModuleManager.sharedInstance();
                this.sdkState = 1;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        if(this.sdkState == 1) {
            // Params may be null here, since several callers report events with no map.
            ModuleManager.sharedInstance().event(eventName, eventParams);
        }

    }

    /**
     * This and the other activity hooks below only forward to listeners and never report to
     * ModuleManager.
     */
    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            AnalyticsBase listener = (AnalyticsBase)iterator.next();
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }

    }

    public void activityOnCreate(Activity activity) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            AnalyticsBase listener = (AnalyticsBase)iterator.next();
            listener.onCreate(activity);
        }

    }

    public void activityOnDestroy(Activity activity) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            AnalyticsBase listener = (AnalyticsBase)iterator.next();
            listener.onDestroy(activity);
        }

    }

    // No plug-in takes new intents.
    public void activityOnNewIntent(Intent intent) {
    }

    public void activityOnPause(Activity activity) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            AnalyticsBase listener = (AnalyticsBase)iterator.next();
            listener.onPause(activity);
        }

    }

    public void activityOnResume(Activity activity) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            AnalyticsBase listener = (AnalyticsBase)iterator.next();
            listener.onResume(activity);
        }

    }

    /**
     * Plug-ins are loaded here and nowhere else. Calling this again would parse the config again
     * and append another instance for each class.
     */
    public void applicationAttachBaseContext(Application application, Context base) {
        // The application itself serves as the Context for reading the config.
        this.loadListeners(application);
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            AnalyticsBase listener = (AnalyticsBase)iterator.next();
            listener.applicationAttachBaseContext(application);
        }

    }

    /**
     * Forwards only; listeners loaded in applicationAttachBaseContext get this call afterwards if
     * the platform calls it in that order.
     */
    public void applicationOnCreate(Application application) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            AnalyticsBase listener = (AnalyticsBase)iterator.next();
            listener.applicationOnCreate(application);
        }

    }

    /**
     * Both bonus overloads, like buy, only forward to listeners.
     */
    public void bonus(double coin, int source) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            AnalyticsBase listener = (AnalyticsBase)iterator.next();
            listener.bonus(coin, source);
        }

    }

    public void bonus(String item, int type, double price, int num) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            AnalyticsBase listener = (AnalyticsBase)iterator.next();
            listener.bonus(item, type, price, num);
        }

    }

    public void buy(String item, int num, double price) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            AnalyticsBase listener = (AnalyticsBase)iterator.next();
            listener.buy(item, num, price);
        }

    }

    public void event(Context context, String eventName) {
        // Names starting with a configured prefix get a parameter map built from KeywordMatcher's
        // count and are sent through the three-argument overload; all other names take the plain
        // path below.
        if(!TextUtils.isEmpty(eventName) && eventName.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 177))) {
            HashMap eventParams = new HashMap();
            int size = KeywordMatcher.getInstance().getCount();
            String ivLen;
            // Counts above 40 are capped and flagged
            if(size > 40) {
                // Example: count 55 stores "40" under one key and adds a fixed flag pair; count 12
                // stores "12" under a different key with no flag.
                ivLen = "" + 40;
                eventParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 153), ivLen);
                eventParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 243), Base64DecryptUtils.decrypt(new byte[]{}, 234));
            } else {
                ivLen = "" + size;
                eventParams.put(HexDecryptUtils.decrypt(new byte[]{}, 109), ivLen);
            }

            // ivLen is overwritten with the uncapped count, so count 55 also stores "55" under
            // this further key.
            ivLen = "" + size;
            eventParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 125), ivLen);
            // The three-argument overload does the listener dispatch and the ModuleManager report
            // for this branch.
            this.event(context, eventName, eventParams);
        } else {
            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                AnalyticsBase listener = (AnalyticsBase)iterator.next();
                // Plug-ins get the bare name here, while ModuleManager gets null params below.
                listener.event(context, eventName);
            }

            this.reportToSdk(eventName, null);
        }

    }

    public void event(Context context, String eventName, String label) {
        // A null label falls back to the two-argument form, so prefixed names still get their
        // count parameters.
        if(label == null) {
            this.event(context, eventName);
        } else {
            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                AnalyticsBase listener = (AnalyticsBase)iterator.next();
                listener.event(context, eventName, label);
            }

            // ModuleManager receives a one-entry map from the event name to the label, for example
            // "open" -> "menu".
            HashMap params = new HashMap(1);
            params.put(eventName, label);
            this.reportToSdk(eventName, params);
        }

    }

    public void event(Context context, String eventName, HashMap<String, String> eventParams) {
        try {
            // The HashMap copy constructor throws NullPointerException on a null map; the catch
            // below absorbs it, so a null eventParams dispatches to nobody.
            HashMap paramsCopy = new HashMap(eventParams);
            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                AnalyticsBase listener = (AnalyticsBase)iterator.next();
                // Each listener gets its own copy, so a plug-in that changes its map cannot affect
                // the others or the report.
                listener.event(context, eventName, new HashMap(paramsCopy));
            }

            this.reportToSdk(eventName, new HashMap(paramsCopy));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    /**
     * Forwards only; the value is not sent to ModuleManager.
     */
    public void eventValue(Context context, String eventName, HashMap<String, String> eventParams, int value) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            AnalyticsBase listener = (AnalyticsBase)iterator.next();
            listener.eventValue(context, eventName, eventParams, value);
        }

    }

    public void failLevel(String levelName, String cause) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            AnalyticsBase listener = (AnalyticsBase)iterator.next();
            listener.failLevel(levelName, cause);
        }

        // Reported as one event name made of a fixed prefix plus the level name, with no params.
        this.reportToSdk(Base64DecryptUtils.decrypt(new byte[]{}, 112) + levelName, null);
    }

    public void finishLevel(String levelName, String levelSet) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            AnalyticsBase listener = (AnalyticsBase)iterator.next();
            listener.finishLevel(levelName, levelSet);
        }

        // Same pattern as failLevel, with a different prefix.
        this.reportToSdk(HexDecryptUtils.decrypt(new byte[]{}, 242) + levelName, null);
    }

    public void init(Context context) {
        if(!this.initialized) {
            this.initialized = true;
            // KeywordMatcher is initialized before any event can read its count in the prefixed
            // branch of event.
            KeywordMatcher.getInstance().init();
            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                AnalyticsBase listener = (AnalyticsBase)iterator.next();
                listener.init(context);
            }

            // One-time event on the first init, tracked by a stored flag
            if(PrefsStore.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 77), 0) == 0) {
                // The flag is written before the event is sent, so a failure inside event cannot
                // cause the one-time event to repeat on the next launch.
                PrefsStore.putInt(HexDecryptUtils.decrypt(new byte[]{}, 229), 1);
                this.event(context, Base64DecryptUtils.decrypt(new byte[]{}, 66));
            }

            // Sent on every first init of the process, after the one-time event when both apply.
            this.event(context, HexDecryptUtils.decrypt(new byte[]{}, 205));
        }

    }

    /**
     * A null map is replaced with a new one; otherwise the caller's map is changed in place.
     */
    public void limitedEvent(Context context, String eventName, HashMap<String, String> eventParams) {
        if(eventParams == null) {
            eventParams = new HashMap();
        }

        String wifi = DeviceInfo.getWifiSsid();
        // Four device readings (Wi-Fi SSID, music volume, battery status and battery level) are
        // added as strings, replacing any existing entries under the same keys.
        eventParams.put(HexDecryptUtils.decrypt(new byte[]{}, 218), wifi);
        String volume = "" + DeviceInfo.getMusicVolume();
        eventParams.put(HexDecryptUtils.decrypt(new byte[]{}, 16), volume);
        String batteryType = "" + DeviceInfo.getBatteryStatus();
        eventParams.put(HexDecryptUtils.decrypt(new byte[]{}, 7), batteryType);
        String level = "" + DeviceInfo.getBatteryLevel();
        eventParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 30), level);
        // Goes to listeners only, through their three-argument event, and is not reported to
        // ModuleManager.
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            AnalyticsBase listener = (AnalyticsBase)iterator.next();
            listener.event(context, eventName, eventParams);
        }

    }

    /**
     * Page start and end calls only forward; pairing them is left to each plug-in.
     */
    public void onPageEnd(String pageName) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            AnalyticsBase listener = (AnalyticsBase)iterator.next();
            listener.onPageEnd(pageName);
        }

    }

    public void onPageStart(String pageName) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            AnalyticsBase listener = (AnalyticsBase)iterator.next();
            listener.onPageStart(pageName);
        }

    }

    /**
     * Both pay overloads forward only.
     */
    public void pay(double cash, double coin, int source) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            AnalyticsBase listener = (AnalyticsBase)iterator.next();
            listener.pay(cash, coin, source);
        }

    }

    public void pay(double cash, String item, int num, double price, int source) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            AnalyticsBase listener = (AnalyticsBase)iterator.next();
            listener.pay(cash, item, num, price, source);
        }

    }

    /**
     * The sign-in, sign-off and account methods forward their values unchanged and keep no state
     * here.
     */
    public void profileSignIn(String puid) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            AnalyticsBase listener = (AnalyticsBase)iterator.next();
            listener.profileSignIn(puid);
        }

    }

    public void profileSignIn(String provider, String puid) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            AnalyticsBase listener = (AnalyticsBase)iterator.next();
            listener.profileSignIn(provider, puid);
        }

    }

    public void profileSignOff() {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            AnalyticsBase listener = (AnalyticsBase)iterator.next();
            listener.profileSignOff();
        }

    }

    public void setAccountId(String account) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            AnalyticsBase listener = (AnalyticsBase)iterator.next();
            listener.setAccountId(account);
        }

    }

    /**
     * The list is passed as is to every listener, so each plug-in sees the same instance.
     */
    public void setFirstLaunchEvent(Context context, List<String> eventList) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            AnalyticsBase listener = (AnalyticsBase)iterator.next();
            listener.setFirstLaunchEvent(context, eventList);
        }

    }

    /**
     * Forwards the GL10 handle to each plug-in; nothing here stores it.
     */
    public void setOpenGLContext(GL10 gl) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            AnalyticsBase listener = (AnalyticsBase)iterator.next();
            listener.setOpenGLContext(gl);
        }

    }

    public void setPlayerLevel(int level) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            AnalyticsBase listener = (AnalyticsBase)iterator.next();
            listener.setPlayerLevel(level);
        }

        // Example: level 7 reports a fixed prefix followed by "7" as the event name, with no
        // params.
        this.reportToSdk(HexDecryptUtils.decrypt(new byte[]{}, 60) + level, null);
    }

    public void startLevel(String levelName) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            AnalyticsBase listener = (AnalyticsBase)iterator.next();
            listener.startLevel(levelName);
        }

        // Same prefix-plus-name pattern as finishLevel and failLevel, with its own prefix.
        this.reportToSdk(HexDecryptUtils.decrypt(new byte[]{}, 166) + levelName, null);
    }

    /**
     * The same map instance goes to every listener, unlike event, which copies per listener.
     */
    public void trackCommonParameter(Map<String, Object> params) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            AnalyticsBase listener = (AnalyticsBase)iterator.next();
            listener.trackCommonParameter(params);
        }

    }

    public void trackCustomParameter(String params) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            AnalyticsBase listener = (AnalyticsBase)iterator.next();
            listener.trackCustomParameter(params);
        }

    }

    /**
     * Forwards only, like buy, with the same argument order.
     */
    public void use(String item, int num, double price) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            AnalyticsBase listener = (AnalyticsBase)iterator.next();
            listener.use(item, num, price);
        }

    }
}
