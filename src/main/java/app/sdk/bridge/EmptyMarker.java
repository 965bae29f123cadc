/*
 * Holds one ad event record twice, as typed fields and as a string-keyed map, and init derives a
 * text value from code, kind and type. The long constructor copies its arguments into the fields
 * and then writes each into the map. The map constructor does the reverse, reading each field out
 * of the given map. Both constructors finish by calling init, which adds text to the map. toString
 * serializes the map rather than the fields, so only values written to the map reach that output.
 */
package app.sdk.bridge;

import app.sdk.marker.MarkerConstants;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EmptyMarker {
    public String id;
    /**
     * Keys are the strings returned by the decrypt calls. The map constructor replaces this
     * default map with the caller's map.
     */
    public Map<String, Object> map = new HashMap<>();
    public int level;
    public String title;
    public String desc;
    public String extra;
    public String type;
    public int code;
    public int count;
    public int kind;
    public String tag;
    public String text;
    /**
     * Starts at 1 and ends as 0 only when the long constructor gets isGuide true.
     */
    public int flag = 1;

    public EmptyMarker(String id, int level, String title, String desc, String extra, String type, int code, int count, int kind, String tag, boolean isGuide) {
        this.id = id;
        this.level = level;
        this.title = title;
        this.desc = desc;
        this.extra = extra;
        this.type = type;
        this.code = code;
        this.count = count;
        this.kind = kind;
        this.tag = tag;
        // For example, isGuide true stores 0 and false stores 1, in both the field and the map.
        this.flag = isGuide ? 0 : 1;
        // Each field goes into the map under the key returned by its decrypt call. Later changes
        // to the fields do not update these entries.
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 181), this.id);
        map.put(HexDecryptUtils.decrypt(new byte[]{}, 136), this.level);
        map.put(HexDecryptUtils.decrypt(new byte[]{}, 255), this.title);
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 26), this.desc);
        map.put(HexDecryptUtils.decrypt(new byte[]{}, 250), this.extra);
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 166), this.type);
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 212), this.code);
        map.put(HexDecryptUtils.decrypt(new byte[]{}, 11), this.count);
        map.put(HexDecryptUtils.decrypt(new byte[]{}, 127), this.kind);
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 37), this.tag);
        map.put(HexDecryptUtils.decrypt(new byte[]{}, 233), this.flag);
        // init runs last because it reads code, kind and type, which must already be set.
        init();
    }

    /**
     * The given map is kept without copying, so init writes text into the caller's map. A missing
     * key for an int field makes the unboxing cast throw NullPointerException. A value of the
     * wrong type throws ClassCastException.
     */
    public EmptyMarker(Map<String, Object> map) {
        this.map = map;
        this.id = (String) this.map.get(HexDecryptUtils.decrypt(new byte[]{}, 213));
        this.level = (int) this.map.get(HexDecryptUtils.decrypt(new byte[]{}, 39));
        this.title = (String) this.map.get(Base64DecryptUtils.decrypt(new byte[]{}, 225));
        this.desc = (String) this.map.get(HexDecryptUtils.decrypt(new byte[]{}, 36));
        this.extra = (String) this.map.get(HexDecryptUtils.decrypt(new byte[]{}, 108));
        this.type = (String) this.map.get(Base64DecryptUtils.decrypt(new byte[]{}, 141));
        this.code = (int) this.map.get(Base64DecryptUtils.decrypt(new byte[]{}, 18));
        this.count = (int) this.map.get(HexDecryptUtils.decrypt(new byte[]{}, 30));
        this.kind = (int) this.map.get(Base64DecryptUtils.decrypt(new byte[]{}, 157));
        this.tag = (String) this.map.get(Base64DecryptUtils.decrypt(new byte[]{}, 32));
        this.flag = (int) this.map.get(Base64DecryptUtils.decrypt(new byte[]{}, 247));
        init();
    }

    @Override
    public String toString() {
        // Builds a JSONObject from the map, so the text entry added by init is part of the output.
        return new JSONObject(map).toString();
    }

    public String getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getExtra() {
        return extra;
    }

    public String getType() {
        return type;
    }

    public int getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public String getTag() {
        return tag;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * The methods from here on return the same fields under other names. For example, getAdId
     * returns id, getAdPosition returns title and getDuration returns level.
     */
    public String getAdId() {
        return id;
    }

    public String getAdType() {
        return type;
    }

    public int getErrorCode() {
        return code;
    }

    public int getEventType() {
        return kind;
    }

    public int getRetryCount() {
        return count;
    }

    /**
     * Returns null unless init built a text (code 0) or setText was called.
     */
    public String getMessage() {
        return text;
    }

    public String getAdSource() {
        return tag;
    }

    public String getAdPosition() {
        return title;
    }

    public String getAdResult() {
        return extra;
    }

    public int getDuration() {
        return level;
    }

    // When code is 0, builds the text from kind and type; the text is then stored in the map
    public void init() {
        // When code is not 0, text keeps its current value, which is null on a new object, and
        // that value is still put into the map.
        if (this.code == 0) {
            // The base text depends only on whether kind equals SPECIAL.
            if (this.kind == MarkerConstants.KindValues.SPECIAL) {
                this.text = Base64DecryptUtils.decrypt(new byte[]{}, 167);
            } else {
                this.text = Base64DecryptUtils.decrypt(new byte[]{}, 43);
            }
            // With code 0, type must not be null, or equals throws NullPointerException. The first
            // matching branch wraps the base text between its prefix and suffix. If no branch
            // matches, the base text stays as it is.
            if (this.type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 239))) {
                this.text = HexDecryptUtils.decrypt(new byte[]{}, 190) + this.text + Base64DecryptUtils.decrypt(new byte[]{}, 50);
            } else if (this.type.equals(HexDecryptUtils.decrypt(new byte[]{}, 253))) {
                this.text = Base64DecryptUtils.decrypt(new byte[]{}, 176) + this.text + Base64DecryptUtils.decrypt(new byte[]{}, 197);
            } else if (this.type.equals(HexDecryptUtils.decrypt(new byte[]{}, 94))) {
                this.text = Base64DecryptUtils.decrypt(new byte[]{}, 25) + this.text + HexDecryptUtils.decrypt(new byte[]{}, 29);
            } else if (this.type.equals(HexDecryptUtils.decrypt(new byte[]{}, 106))) {
                this.text = Base64DecryptUtils.decrypt(new byte[]{}, 238) + this.text + HexDecryptUtils.decrypt(new byte[]{}, 98);
            } else if (this.type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 43))) {
                this.text = Base64DecryptUtils.decrypt(new byte[]{}, 21) + this.text + HexDecryptUtils.decrypt(new byte[]{}, 65);
            } else if (this.type.equals(HexDecryptUtils.decrypt(new byte[]{}, 150))) {
                this.text = Base64DecryptUtils.decrypt(new byte[]{}, 142) + this.text + Base64DecryptUtils.decrypt(new byte[]{}, 186);
            } else if (this.type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 172))) {
                this.text = Base64DecryptUtils.decrypt(new byte[]{}, 175) + this.text + HexDecryptUtils.decrypt(new byte[]{}, 7);
            } else if (this.type.equals(HexDecryptUtils.decrypt(new byte[]{}, 15))) {
                this.text = HexDecryptUtils.decrypt(new byte[]{}, 214) + this.text + HexDecryptUtils.decrypt(new byte[]{}, 137);
            } else if (this.type.equals(HexDecryptUtils.decrypt(new byte[]{}, 108))) {
                this.text = HexDecryptUtils.decrypt(new byte[]{}, 57) + this.text + Base64DecryptUtils.decrypt(new byte[]{}, 192);
            } else if (this.type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 119))) {
                this.text = Base64DecryptUtils.decrypt(new byte[]{}, 225) + this.text + Base64DecryptUtils.decrypt(new byte[]{}, 144);
            } else if (this.type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 232))) {
                this.text = Base64DecryptUtils.decrypt(new byte[]{}, 167) + this.text + HexDecryptUtils.decrypt(new byte[]{}, 20);
            }
        }
        // This is the only place that writes text into the map, so it reflects whatever text is at
        // this point.
        this.map.put(Base64DecryptUtils.decrypt(new byte[]{}, 46), this.text);
    }

    public void setText(String s) {
        // Changes only the field. The map entry written by init keeps its old value, so toString
        // does not show the new text.
        this.text = s;
    }
}
