/*
 * Forwards each street view fragment lifecycle call to the remote fragment delegate b, and keeps
 * the Fragment a only to read its arguments. Calls that carry a Bundle pass the caller's bundle
 * and a fresh Bundle to zzbz.b, make the remote call with the fresh one, then call zzbz.b again
 * with the two swapped. Every RemoteException from b is rethrown as an unchecked
 * RuntimeRemoteException, so callers need no checked handling.
 */
package com.google.android.gms.maps;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.internal.IStreetViewPanoramaFragmentDelegate;
import com.google.android.gms.maps.internal.StreetViewLifecycleDelegate;
import com.google.android.gms.maps.internal.zzbz;
import com.google.android.gms.maps.model.RuntimeRemoteException;

@VisibleForTesting
final class zzax implements StreetViewLifecycleDelegate {
    private final IStreetViewPanoramaFragmentDelegate b;
    private final Fragment a;

    public zzax(Fragment fragment, IStreetViewPanoramaFragmentDelegate delegate) {
        // Both constructor arguments go through Preconditions.checkNotNull, so a null delegate or
        // fragment fails here rather than on the first lifecycle call; the delegate is checked
        // first.
        this.b = Preconditions.checkNotNull(delegate);
        this.a = Preconditions.checkNotNull(fragment);
    }

    @Override
    public final View w(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        try {
            // b never receives the caller's bundle directly, only bundle2, which is handed to
            // zzbz.b on both sides of the remote call.
            Bundle bundle2 = new Bundle();
            zzbz.b(bundle, bundle2);
            // The inflater and parent are wrapped as IObjectWrapper for the remote side, and the
            // returned wrapper is unwrapped and cast to View, so a non-View result throws
            // ClassCastException.
            IObjectWrapper wrappedView = b.D(ObjectWrapper.wrap(layoutInflater), ObjectWrapper.wrap(viewGroup), bundle2);
            zzbz.b(bundle2, bundle);
            return (View) ObjectWrapper.unwrap(wrappedView);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void v(Activity activity, Bundle attrs, Bundle savedInstanceState) {
        try {
            Bundle bundle = new Bundle();
            // Same bundle pattern as w: savedInstanceState and the new Bundle go to zzbz.b before
            // the remote call and again, swapped, afterwards; the activity is wrapped for the
            // remote side.
            zzbz.b(savedInstanceState, bundle);
            this.b.L1(ObjectWrapper.wrap(activity), null, bundle);
            zzbz.b(bundle, savedInstanceState);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void l(Bundle bundle) {
        try {
            Bundle bundle2 = new Bundle();
            zzbz.b(bundle, bundle2);
            b.l(bundle2);
            zzbz.b(bundle2, bundle);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void m(Bundle bundle) {
        try {
            Bundle bundle2 = new Bundle();
            zzbz.b(bundle, bundle2);
            // The options come from the fragment's arguments, not from the saved state. The
            // parcelable under that key is passed with bundle2 to zzbz.c before b.m runs. Null
            // arguments or a missing key skip this step.
            Bundle arguments = a.getArguments();
            if (arguments != null && arguments.containsKey("StreetViewPanoramaOptions")) {
                zzbz.c(bundle2, "StreetViewPanoramaOptions", arguments.getParcelable("StreetViewPanoramaOptions"));
            }
            b.m(bundle2);
            zzbz.b(bundle2, bundle);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void u() {
        try {
            b.u();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onResume() {
        try {
            b.onResume();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void k() {
        try {
            b.k();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onStart() {
        try {
            b.onStart();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onStop() {
        try {
            b.onStop();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void a(OnStreetViewPanoramaReadyCallback callback) {
        try {
            // The callback is wrapped in a zzaw, whose j0 turns any panorama delegate it receives
            // into a StreetViewPanorama for the callback.
            b.R(new zzaw(this, callback));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onDestroy() {
        try {
            b.onDestroy();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onLowMemory() {
        try {
            b.onLowMemory();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
