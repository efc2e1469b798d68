/*
 * Wraps a clicked polygon delegate in a new Polygon and passes it to the OnPolygonClickListener e.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.zzbe;
import com.google.android.gms.maps.model.Polygon;

final class zzo extends zzbe {
    GoogleMap.OnPolygonClickListener e;

    @Override
    public final void Q2(com.google.android.gms.internal.maps.zzaa polygonDelegate) {
        this.e.onPolygonClick(new Polygon(polygonDelegate));
    }
}
