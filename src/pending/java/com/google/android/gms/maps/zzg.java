/*
 * Receives my-location changes as an IObjectWrapper, unwraps it and casts it to Location before
 * calling e, so an object of any other type throws ClassCastException.
 */
package com.google.android.gms.maps;

import android.location.Location;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

final class zzg extends com.google.android.gms.maps.internal.zzay {
    GoogleMap.OnMyLocationChangeListener e;

    @Override
    public final void d2(IObjectWrapper iObjectWrapper) {
        this.e.onMyLocationChange((Location) ObjectWrapper.unwrap(iObjectWrapper));
    }
}
