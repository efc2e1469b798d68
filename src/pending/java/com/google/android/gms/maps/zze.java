/*
 * Wraps the marker delegate of a closed info window in a new Marker and hands it to the
 * OnInfoWindowCloseListener e.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;

final class zze extends com.google.android.gms.maps.internal.zzae {
    GoogleMap.OnInfoWindowCloseListener e;

    @Override
    public final void j(com.google.android.gms.internal.maps.zzx markerDelegate) {
        this.e.onInfoWindowClose(new Marker(markerDelegate));
    }
}
