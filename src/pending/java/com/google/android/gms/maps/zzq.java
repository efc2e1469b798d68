/*
 * Delivers a map snapshot to the SnapshotReadyCallback e by two routes. j1 passes a Bitmap as
 * received. q3 unwraps an IObjectWrapper and casts the result to Bitmap, so any other type throws
 * ClassCastException.
 */
package com.google.android.gms.maps;

import android.graphics.Bitmap;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.internal.zzbt;

final class zzq extends zzbt {
    GoogleMap.SnapshotReadyCallback e;

    @Override
    public final void j1(Bitmap bitmap) {
        this.e.onSnapshotReady(bitmap);
    }

    @Override
    public final void q3(IObjectWrapper iObjectWrapper) {
        this.e.onSnapshotReady((Bitmap) ObjectWrapper.unwrap(iObjectWrapper));
    }
}
