// Stand-in for the MiMo mediation SDK's tracking action (com.xiaomi.ad.mediation.internal.track.BaseAction): the
// action's fields (action, tag id, trigger id, package) as a JSON object, mContent.
package com.xiaomi.ad.mediation.internal.track;

import android.app.Application;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseAction {
    public final JSONObject mContent;

    BaseAction(JSONObject content) {
        this.mContent = content;
    }

    public static class Builder {
        private final JSONObject content = new JSONObject();

        public Builder(Application application) {
            put("packageName", application.getPackageName());
        }

        public Builder action(String action) {
            return put("action", action);
        }

        public Builder tagId(String tagId) {
            return put("tagId", tagId);
        }

        public Builder triggerId(String triggerId) {
            return put("triggerId", triggerId);
        }

        public BaseAction build() {
            return new BaseAction(content);
        }

        private Builder put(String key, String value) {
            try {
                content.put(key, value);
            } catch (JSONException ignored) {
            }
            return this;
        }
    }
}
