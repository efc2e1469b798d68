/*
 * Adapts the panorama-ready callback: when j0 delivers a panorama delegate, it is wrapped in a new
 * StreetViewPanorama and handed to the stored callback e.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate;
import com.google.android.gms.maps.internal.zzbq;

final class zzaw extends zzbq {
    final OnStreetViewPanoramaReadyCallback e;

    zzaw(zzax wrapper, OnStreetViewPanoramaReadyCallback callback){
        this.e = callback;
    }

    @Override
    public final void j0(IStreetViewPanoramaDelegate delegate) {
        this.e.onStreetViewPanoramaReady(new StreetViewPanorama(delegate));
    }
}
