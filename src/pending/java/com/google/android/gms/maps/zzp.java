/*
 * Wraps a clicked polyline delegate in a new Polyline and passes it to the OnPolylineClickListener
 * e.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.zzbg;
import com.google.android.gms.maps.model.Polyline;

final class zzp extends zzbg {
    GoogleMap.OnPolylineClickListener e;

    @Override
    public final void J1(com.google.android.gms.internal.maps.zzad polylineDelegate) {
        this.e.onPolylineClick(new Polyline(polylineDelegate));
    }
}
