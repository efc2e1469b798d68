/*
 * Relays indoor events to e: h2 wraps the building delegate in a new IndoorBuilding for
 * onIndoorLevelActivated, and a calls onIndoorBuildingFocused with no argument.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.IndoorBuilding;

final class zzk extends com.google.android.gms.maps.internal.zzaa {
    GoogleMap.OnIndoorStateChangeListener e;

    @Override
    public final void h2(com.google.android.gms.internal.maps.zzr buildingDelegate) {
        this.e.onIndoorLevelActivated(new IndoorBuilding(buildingDelegate));
    }

    @Override
    public final void a() {
        this.e.onIndoorBuildingFocused();
    }
}
