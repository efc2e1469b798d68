/*
 * Turns a clicked circle delegate into a new Circle and hands it to the OnCircleClickListener e.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Circle;

final class zzn extends com.google.android.gms.maps.internal.zzw {
    GoogleMap.OnCircleClickListener e;

    @Override
    public final void O2(com.google.android.gms.internal.maps.zzl circleDelegate) {
        this.e.onCircleClick(new Circle(circleDelegate));
    }
}
