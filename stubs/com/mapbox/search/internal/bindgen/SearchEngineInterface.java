// Stand-in for com.mapbox.search.internal.bindgen.SearchEngineInterface (Mapbox search SDK, not served by any
// registry): the search SDK's core engine, handed to the feedback events it describes.
package com.mapbox.search.internal.bindgen;

public interface SearchEngineInterface {
}
