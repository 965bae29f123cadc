// Stand-in for the GDT ad plug-in host's report parameters (outside code): a chained builder of a JSON object.
package com.qq.e.comm.plugin.report;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamBuilder {
    private final JSONObject json = new JSONObject();

    public ParamBuilder put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // a key the host can't hold is left out
        }
        return this;
    }

    public JSONObject toJson() {
        return json;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
