// Stand-in for com.mapbox.search.internal.bindgen.AttributeSet (Mapbox search SDK, not served by any registry):
// a set of extra attributes a search can ask for.
package com.mapbox.search.internal.bindgen;

public class AttributeSet {
}
