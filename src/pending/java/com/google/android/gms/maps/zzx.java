/*
 * Calls e.onCameraIdle whenever a is invoked; no data passes through.
 */
package com.google.android.gms.maps;

final class zzx extends com.google.android.gms.maps.internal.zzo {
    GoogleMap.OnCameraIdleListener e;

    @Override
    public final void a() {
        this.e.onCameraIdle();
    }
}
