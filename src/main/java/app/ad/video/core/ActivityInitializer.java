package app.ad.video.core;

import java.util.HashMap;
import java.util.Map;

import ad.video.view.AdSettings;
import ad.video.view.model.AdHolder;

/**
 * One native-ad action the game asked for: its id, ad name, slot, type, open type, title and extras. It is the
 * settings of the native view laid out for it: its open type is the view's layout and style, its extras the view's
 * parameters and the events and errors the view reports.
 */
public class ActivityInitializer implements AdHolder {
    public int id = -1;
    public String name;
    public String slotName;
    public String type;
    public int openType;
    public String title;
    public Map<String, String> extras = new HashMap<>();
    /** The loaded ad the action shows (none until its ad is loaded). */
    public AdSettings ad;

    public ActivityInitializer(int id, String name, String slotName, String type, int openType, String title) {
        this.id = id;
        this.name = name;
        this.slotName = slotName;
        this.type = type;
        this.openType = openType;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSlotName() {
        return slotName;
    }

    public String getType() {
        return type;
    }

    public int getOpenType() {
        return openType;
    }

    public String getTitle() {
        return title;
    }

    public void setAd(AdSettings ad) {
        this.ad = ad;
    }

    public String getExtra(String key) {
        return extras.get(key);
    }

    public void setExtra(String key, String value) {
        extras.put(key, value);
    }

    public void putExtra(String key, String value) {
        extras.put(key, value);
    }

    /** Ends this recorded action for the given one: it leaves the recorder. */
    public void release(ActivityInitializer info) {
        ActionRecorder.getInstance().remove(info.getId());
    }

    @Override
    public String getSlotId() {
        return slotName;
    }

    @Override
    public int getLayoutIndex() {
        return openType;
    }

    public int getStyle() {
        return openType;
    }

    @Override
    public String getParam(String key) {
        return getExtra(key);
    }

    @Override
    public void setParam(String key, String value) {
        setExtra(key, value);
    }

    public void reportEvent(String event, String message) {
        putExtra(event, message);
    }

    @Override
    public void reportError(String event, String message, String code, String detail) {
        putExtra(event, message);
    }
}
