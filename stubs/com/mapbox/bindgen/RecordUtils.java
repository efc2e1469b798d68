// Stand-in for com.mapbox.bindgen.RecordUtils (Mapbox common SDK, not served by any registry):
// text form of a record field for toString().
package com.mapbox.bindgen;

public final class RecordUtils {
    private RecordUtils() {}

    public static String fieldToString(Object field) {
        return String.valueOf(field);
    }
}
