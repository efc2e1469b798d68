package com.mapbox.search.internal.bindgen;

/**
 * Internal class for holding a C++ reference to a Java instance. Do *not* instantiate directly.
 */
final class PlatformClientNative implements PlatformClient {
    /**
     * Opaque C++ pointer.
     */
    @SuppressWarnings("unused")
    protected long peer = 0;

    /**
     * Public, unlike the other native wrappers; peer stays 0 until a pointer is passed in here.
     */
    public PlatformClientNative(long ptr) {
        peer = ptr;
    }

    /**
     * Every method, finalize included, is implemented natively and works against peer.
     */
    @Override
    public native void httpRequest(String url, byte[] data, int method, String accessToken, HttpCallback gotHttpResponse);

    @Override
    public native void postEvent(String event);

    @Override
    public native String generateUUID();

    @Override
    public native void scheduleTask(TaskFunction task, int delay);

    @Override
    public native void log(LogLevel level, String message);

    @Override
    protected native void finalize();
}
