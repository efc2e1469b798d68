package com.mapbox.search.internal.bindgen;

/**
 * Internal class for holding a C++ reference to a Java instance. Do *not* instantiate directly.
 */
final class HttpCallbackNative implements HttpCallback {
    /**
     * Opaque C++ pointer.
     */
    @SuppressWarnings("unused")
    private long peer;

    /**
     * Private, so instances come only from native code, which supplies the pointer kept in peer.
     */
    private HttpCallbackNative(long ptr) {
        peer = ptr;
    }

    @Override
    public native void run(String response, int errorCode);

    @Override
    protected native void finalize();
}
