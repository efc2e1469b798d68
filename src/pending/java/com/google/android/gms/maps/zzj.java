/*
 * Calls e.onMapLoaded when a is invoked; no arguments pass through.
 */
package com.google.android.gms.maps;

final class zzj extends com.google.android.gms.maps.internal.zzam {
    GoogleMap.OnMapLoadedCallback e;

    @Override
    public final void a() {
        this.e.onMapLoaded();
    }
}
