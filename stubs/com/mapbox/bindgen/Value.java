// Stand-in for com.mapbox.bindgen.Value (Mapbox common SDK, not served by any registry):
// a value handed to the map engine.
package com.mapbox.bindgen;

public final class Value {
    private final Object contents;

    public Value(Object contents) {
        this.contents = contents;
    }

    public Object getContents() {
        return contents;
    }
}
