/*
 * Receives the Connectivity of an asynchronous HttpRequest.get, on the worker thread that ran it.
 */
package app.core.sdk.common.http.callback;

import app.core.sdk.common.http.Connectivity;

public interface Callback {
    void onResponse(Connectivity connectivity);
}
