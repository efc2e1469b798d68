package com.mapbox.search.internal.bindgen;

/**
 * Internal class for holding a C++ reference to a Java instance. Do *not* instantiate directly.
 */
final class TaskFunctionNative implements TaskFunction {
    /**
     * Opaque C++ pointer.
     */
    @SuppressWarnings("unused")
    private long peer;

    /**
     * Private, so only native code creates these, handing over the pointer kept in peer.
     */
    private TaskFunctionNative(long ptr) {
        peer = ptr;
    }

    @Override
    public native void run();

    @Override
    protected native void finalize();
}
