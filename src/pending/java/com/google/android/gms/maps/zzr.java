/*
 * Passes a clicked PointOfInterest, as received and without wrapping it, to the OnPoiClickListener
 * e.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.zzbc;
import com.google.android.gms.maps.model.PointOfInterest;

final class zzr extends zzbc {
    GoogleMap.OnPoiClickListener e;

    @Override
    public final void m0(PointOfInterest pointOfInterest) {
        this.e.onPoiClick(pointOfInterest);
    }
}
