/*
 * Wraps the marker delegate of a long-clicked info window in a new Marker and passes it to the
 * OnInfoWindowLongClickListener e.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;

final class zzd extends com.google.android.gms.maps.internal.zzag {
    GoogleMap.OnInfoWindowLongClickListener e;

    @Override
    public final void j(com.google.android.gms.internal.maps.zzx markerDelegate) {
        this.e.onInfoWindowLongClick(new Marker(markerDelegate));
    }
}
