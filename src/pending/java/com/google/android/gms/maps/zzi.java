/*
 * Passes the Location from a my-location click straight to the OnMyLocationClickListener e,
 * unchanged.
 */
package com.google.android.gms.maps;

import android.location.Location;

import com.google.android.gms.maps.internal.zzba;

final class zzi extends zzba {
    GoogleMap.OnMyLocationClickListener e;

    @Override
    public final void p1(Location location) {
        this.e.onMyLocationClick(location);
    }
}
