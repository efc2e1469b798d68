/*
 * Relays marker drag events to the OnMarkerDragListener e: u1, j and A each wrap the incoming
 * marker delegate in a new Marker and call e.a, e.b or e.c respectively.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;

final class zzb extends com.google.android.gms.maps.internal.zzau {
    GoogleMap.OnMarkerDragListener e;

    @Override
    public final void u1(com.google.android.gms.internal.maps.zzx markerDelegate) {
        this.e.a(new Marker(markerDelegate));
    }

    @Override
    public final void j(com.google.android.gms.internal.maps.zzx markerDelegate) {
        this.e.b(new Marker(markerDelegate));
    }

    @Override
    public final void A(com.google.android.gms.internal.maps.zzx markerDelegate) {
        this.e.c(new Marker(markerDelegate));
    }
}
