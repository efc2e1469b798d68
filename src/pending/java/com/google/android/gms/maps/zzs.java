/*
 * Bridges a LocationSource: n0 wraps the incoming delegate in a new zzl and activates e with it,
 * and deactivate forwards directly.
 */
package com.google.android.gms.maps;

final class zzs extends com.google.android.gms.maps.internal.zzj {
    LocationSource e;

    @Override
    public final void n0(com.google.android.gms.maps.internal.zzaj delegate) {
        this.e.activate(new zzl(this, delegate));
    }

    @Override
    public final void deactivate() {
        this.e.deactivate();
    }
}
