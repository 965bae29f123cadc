package app.ad.video.core;

import java.util.HashMap;
import java.util.Map;

/**
 * One native-ad action the game asked for: its id, ad name, slot, type, open type, title and extras.
 */
public class ActivityInitializer {
    public int id = -1;
    public String name;
    public String slotName;
    public String type;
    public int openType;
    public String title;
    public Map<String, String> extras = new HashMap<>();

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
}
