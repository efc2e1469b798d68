/*
 * Forwards a my-location button click to e and returns its boolean result unchanged.
 */
package com.google.android.gms.maps;

final class zzh extends com.google.android.gms.maps.internal.zzaw {
    GoogleMap.OnMyLocationButtonClickListener e;

    @Override
    public final boolean a() {
        return this.e.onMyLocationButtonClick();
    }
}
