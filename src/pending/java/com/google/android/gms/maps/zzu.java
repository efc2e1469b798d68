/*
 * Passes the int from p to e.onCameraMoveStarted without checking or mapping it.
 */
package com.google.android.gms.maps;

final class zzu extends com.google.android.gms.maps.internal.zzu {
    GoogleMap.OnCameraMoveStartedListener e;

    @Override
    public final void p(int i) {
        this.e.onCameraMoveStarted(i);
    }
}
