package ad.video.sdk.entity;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * 创意实体: the record of one creative (a native ad's data object): whether it is enabled, its status (-1 once
 * destroyed), the event pairs recorded on it and those committed.
 */
public class ActivityInitializer {
    public boolean enabled = true;
    public int status;
    public final List<Pair<String, String>> recorded = new ArrayList<>();
    public final List<Pair<String, String>> committed = new ArrayList<>();

    public int getStatus() {
        return status;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void record(String key, String value) {
        recorded.add(new Pair<>(key, value));
    }

    public void commit() {
        committed.addAll(recorded);
        recorded.clear();
    }

    public void onRelease() {
        recorded.clear();
    }

    public void destroy() {
        status = -1;
    }
}
