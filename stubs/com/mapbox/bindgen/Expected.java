// Stand-in for com.mapbox.bindgen.Expected (Mapbox common SDK, not served by any registry):
// either a value or an error.
package com.mapbox.bindgen;

public final class Expected<E, V> {
    private final E error;
    private final V value;

    public Expected(E error, V value) {
        this.error = error;
        this.value = value;
    }

    public E getError() {
        return error;
    }

    public V getValue() {
        return value;
    }
}
