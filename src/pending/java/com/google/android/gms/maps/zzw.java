/*
 * Calls e.onCameraMoveCanceled when a is invoked, with no arguments.
 */
package com.google.android.gms.maps;

final class zzw extends com.google.android.gms.maps.internal.zzq {
    GoogleMap.OnCameraMoveCanceledListener e;

    @Override
    public final void a() {
        this.e.onCameraMoveCanceled();
    }
}
