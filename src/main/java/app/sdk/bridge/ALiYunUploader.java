/*
 * Declares an uploader that takes a string config map and reports a timeout and an endpoint.
 */
package app.sdk.bridge;

import java.util.HashMap;

public class ALiYunUploader {
    public void setConfig(HashMap<String, String> config) {
        throw null;
    }

    public int getTimeout() {
        throw null;
    }

    public String getEndpoint() {
        throw null;
    }
}
