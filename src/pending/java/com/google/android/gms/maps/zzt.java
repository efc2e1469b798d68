/*
 * Forwards each CameraPosition it receives, unchanged, to the OnCameraChangeListener e.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

final class zzt extends com.google.android.gms.maps.internal.zzm {
    GoogleMap.OnCameraChangeListener e;

    @Override
    public final void E2(CameraPosition cameraPosition) {
        this.e.onCameraChange(cameraPosition);
    }
}
