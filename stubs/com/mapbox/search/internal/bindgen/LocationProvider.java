// Stand-in for com.mapbox.search.internal.bindgen.LocationProvider (Mapbox search SDK, not served by any
// registry): where the user is and what the map shows, for biasing a search.
package com.mapbox.search.internal.bindgen;

import com.mapbox.geojson.Point;

public interface LocationProvider {
    Point getLocation();

    LonLatBBox getViewport();
}
