// Stand-in for com.mapbox.search.internal.bindgen.LonLatBBox (Mapbox search SDK, not served by any
// registry): a box given by its south-west (min) and north-east (max) corners.
package com.mapbox.search.internal.bindgen;

import com.mapbox.geojson.Point;

public class LonLatBBox {
    private final Point min;
    private final Point max;

    public LonLatBBox(Point min, Point max) {
        this.min = min;
        this.max = max;
    }

    public Point getMin() {
        return min;
    }

    public Point getMax() {
        return max;
    }
}
