/*
 * Receives a response body as text, together with the id the caller passed in, and may throw
 * JSONException.
 */
package com.altarex.app.retrofit;

import org.json.JSONException;

public interface ServiceCallback {
    void onServiceResponse(int callbackId, String result) throws JSONException;
}
