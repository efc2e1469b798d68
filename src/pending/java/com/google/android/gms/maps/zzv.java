/*
 * Calls e.onCameraMove each time a is invoked; nothing is passed along.
 */
package com.google.android.gms.maps;

final class zzv extends com.google.android.gms.maps.internal.zzs {
    GoogleMap.OnCameraMoveListener e;

    @Override
    public final void a() {
        this.e.onCameraMove();
    }
}
