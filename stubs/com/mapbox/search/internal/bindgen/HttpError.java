// Stand-in for com.mapbox.search.internal.bindgen.HttpError (Mapbox search SDK, not served by any
// registry): an HTTP failure of a search request.
package com.mapbox.search.internal.bindgen;

public class HttpError {
    private final int httpCode;
    private final String message;

    public HttpError(int httpCode, String message) {
        this.httpCode = httpCode;
        this.message = message;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public String getMessage() {
        return message;
    }
}
