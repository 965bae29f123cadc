package app.bridge.api;

import org.json.JSONObject;

import java.util.HashMap;

/** Result of a social agent's call: whether it succeeded and the fields it gave back. */
public class ALiYunUploader {
    public final boolean success;
    public final HashMap<String, String> fields;

    public ALiYunUploader(boolean success, HashMap<String, String> fields) {
        this.success = success;
        this.fields = fields;
    }

    public boolean isSuccess() {
        return success;
    }

    // Copies the result's fields into the given map.
    public void complete(HashMap<String, String> map) {
        map.putAll(fields);
    }

    // The fields as one JSON object.
    public String getResult() {
        return new JSONObject(fields).toString();
    }
}
