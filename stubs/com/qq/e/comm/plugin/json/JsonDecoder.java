// Stand-in for the GDT ad plug-in host's JSON unwrapper (outside code): an object that carries its content
// as a string under "data" is opened, any other object is handed back as it is.
package com.qq.e.comm.plugin.json;

import org.json.JSONObject;

public class JsonDecoder {
    private static final JsonDecoder INSTANCE = new JsonDecoder();

    public static JsonDecoder getInstance() {
        return INSTANCE;
    }

    public JSONObject decode(JSONObject json) {
        String data = json == null ? null : json.optString("data", null);
        if (data != null) {
            try {
                return new JSONObject(data);
            } catch (Exception e) {
                return json;
            }
        }
        return json;
    }
}
