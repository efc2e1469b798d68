// Stand-in for com.mapbox.search.internal.bindgen.Error (Mapbox search SDK, not served by any registry):
// the error of a search request; only the HTTP kind is used.
package com.mapbox.search.internal.bindgen;

public class Error {
    public enum Type {
        HTTP_ERROR
    }

    private final HttpError httpError;

    public Error(HttpError httpError) {
        this.httpError = httpError;
    }

    public Type getTypeInfo() {
        return Type.HTTP_ERROR;
    }

    public HttpError getHttpError() {
        return httpError;
    }
}
