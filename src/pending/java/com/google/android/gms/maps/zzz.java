/*
 * Passes the long-clicked LatLng from M, unchanged, to the OnMapLongClickListener e.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

final class zzz extends com.google.android.gms.maps.internal.zzao {
    GoogleMap.OnMapLongClickListener e;

    @Override
    public final void M(LatLng latLng) {
        this.e.onMapLongClick(latLng);
    }
}
