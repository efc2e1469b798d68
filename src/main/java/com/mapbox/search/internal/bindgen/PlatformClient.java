/*
 * Services an implementation provides: posting events, HTTP requests answered through an
 * HttpCallback, UUIDs, delayed TaskFunction scheduling and logging.
 */
package com.mapbox.search.internal.bindgen;

public interface PlatformClient {
    void postEvent(String event);

    void httpRequest(String url, byte[] data, int method, String accessToken, HttpCallback gotHttpResponse);

    String generateUUID();

    void scheduleTask(TaskFunction task, int delay);

    void log(LogLevel level, String text);
}
