/*
 * Supplies info window content through the InfoWindowAdapter e. j and A each wrap the marker
 * delegate in a new Marker and call e.a or e.b. The object that comes back is wrapped in an
 * IObjectWrapper for the remote caller.
 */
package com.google.android.gms.maps;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.Marker;

final class zzf extends com.google.android.gms.maps.internal.zzh {
    GoogleMap.InfoWindowAdapter e;

    @Override
    public final IObjectWrapper j(com.google.android.gms.internal.maps.zzx markerDelegate) {
        return ObjectWrapper.wrap(this.e.a(new Marker(markerDelegate)));
    }

    @Override
    public final IObjectWrapper A(com.google.android.gms.internal.maps.zzx markerDelegate) {
        return ObjectWrapper.wrap(this.e.b(new Marker(markerDelegate)));
    }
}
