// Stand-in for Instabug internals under the obfuscated names the app's code calls (the served SDK names them
// differently): only the members the app's code calls.
package com.instabug.library.networkv2;

public class NetworkManager {
    /** No bug-report service here: every request fails. */
    public void doRequest(String feature, int type, network.Request request,
                          network.Request.ResponseCallback<RequestResponse, Throwable> callback) {
        callback.onFailure(new java.io.IOException("bug-report service unavailable"));
    }

    public void doRequest(String feature, int type, network.RequestBuilder request,
                          network.RequestBuilder.ResponseCallback<RequestResponse, Throwable> callback) {
        callback.onFailed(new java.io.IOException("bug-report service unavailable"));
    }
}
