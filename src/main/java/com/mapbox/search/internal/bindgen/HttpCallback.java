/*
 * Callback that receives an HTTP response string and an integer error code.
 */
package com.mapbox.search.internal.bindgen;

public interface HttpCallback {
    void run(String response, int errorCode);
}
