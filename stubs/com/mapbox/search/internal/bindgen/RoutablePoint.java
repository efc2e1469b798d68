// Stand-in for com.mapbox.search.internal.bindgen.RoutablePoint (Mapbox search SDK, not served by any
// registry): a named point a route can reach.
package com.mapbox.search.internal.bindgen;

import com.mapbox.geojson.Point;

public class RoutablePoint {
    private final Point point;
    private final String name;

    public RoutablePoint(Point point, String name) {
        this.point = point;
        this.name = name;
    }

    public Point getPoint() {
        return point;
    }

    public String getName() {
        return name;
    }
}
