/*
 * Passes the clicked LatLng from M straight to the OnMapClickListener e.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

final class zzy extends com.google.android.gms.maps.internal.zzak {
    GoogleMap.OnMapClickListener e;

    @Override
    public final void M(LatLng latLng) {
        this.e.onMapClick(latLng);
    }
}
