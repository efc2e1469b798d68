// Stand-in for com.mapbox.search.internal.bindgen.ImageInfo (Mapbox search SDK, not served by any registry):
// a picture of a place.
package com.mapbox.search.internal.bindgen;

public class ImageInfo {
}
