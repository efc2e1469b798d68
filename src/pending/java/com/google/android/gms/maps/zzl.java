/*
 * Holds the location delegate handed over when zzs.n0 activates a LocationSource.
 */
package com.google.android.gms.maps;

final class zzl implements LocationSource.OnLocationChangedListener {
    final com.google.android.gms.maps.internal.zzaj a;

    zzl(zzs adapter, com.google.android.gms.maps.internal.zzaj delegate) {
        this.a = delegate;
    }
}
