/*
 * Turns an info window click on a marker delegate into a new Marker and passes it to the
 * OnInfoWindowClickListener e.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;

final class zzc extends com.google.android.gms.maps.internal.zzac {
    GoogleMap.OnInfoWindowClickListener e;

    @Override
    public final void j(com.google.android.gms.internal.maps.zzx markerDelegate) {
        this.e.onInfoWindowClick(new Marker(markerDelegate));
    }
}
