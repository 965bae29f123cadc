/*
 * Receives a single string result through onResult.
 */
package app.sdk.bridge;

public interface StringCallback {
    void onResult(String result);
}
