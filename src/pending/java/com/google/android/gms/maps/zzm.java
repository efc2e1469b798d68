/*
 * Wraps each clicked ground overlay delegate in a new GroundOverlay and passes it to the
 * OnGroundOverlayClickListener e.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.GroundOverlay;

final class zzm extends com.google.android.gms.maps.internal.zzy {
    GoogleMap.OnGroundOverlayClickListener e;

    @Override
    public final void V(com.google.android.gms.internal.maps.zzo overlayDelegate) {
        this.e.onGroundOverlayClick(new GroundOverlay(overlayDelegate));
    }
}
