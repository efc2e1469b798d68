// Stand-in for com.mapbox.search.internal.bindgen.Category (Mapbox search SDK, not served by any registry):
// one entry of a categories response.
package com.mapbox.search.internal.bindgen;

import java.io.Serializable;

public class Category implements Serializable {
}
