/*
 * Builds the street view panorama fragment's remote delegate once both a host activity and a
 * lifecycle listener are present, whichever comes first. access$2100 stores the activity in g,
 * createDelegate stores the listener in f, and each calls w. w acts only when both are set and
 * getDelegate() is still null. The delegate is wrapped with the fragment e in zzax and reported to
 * f. Every callback in h is then registered through zzax.a, which wraps it in a zzaw.
 */
package com.google.android.gms.maps;

import android.app.Activity;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.OnDelegateCreatedListener;
import com.google.android.gms.maps.internal.IStreetViewPanoramaFragmentDelegate;
import com.google.android.gms.maps.internal.zzca;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;
import java.util.List;

@VisibleForTesting
final class zzay extends DeferredLifecycleHelper<zzax> {
    protected OnDelegateCreatedListener<zzax> f;
    Activity g;
    private final List<OnStreetViewPanoramaReadyCallback> h = new ArrayList<>();
    private final Fragment e;

    @VisibleForTesting
    zzay(Fragment wrapper){
        this.e = wrapper;
    }

    // Stores the host activity and tries to create the delegate.
    static void access$2100(zzay helper, Activity activity) {
        helper.g = activity;
        helper.w();
    }

    @Override
    protected final void createDelegate(OnDelegateCreatedListener<zzax> listener) {
        this.f = listener;
        w();
    }

    // Creates the panorama delegate once both the activity and the listener are set, then hands over queued callbacks.
    public final void w() {
        if (this.g != null && this.f != null && getDelegate() == null) {
            // RemoteException is rethrown as RuntimeRemoteException;
            // GooglePlayServicesNotAvailableException is dropped and w returns with no delegate
            // created.
            try {
                MapsInitializer.initialize(this.g);
                IStreetViewPanoramaFragmentDelegate newStreetViewPanoramaFragmentDelegate = zzca.a(this.g, null).g1(ObjectWrapper.wrap(this.g));
                // The new delegate is not null-checked here; zzax's constructor passes it to
                // Preconditions.checkNotNull, which throws on null.
                this.f.onDelegateCreated(new zzax(e, newStreetViewPanoramaFragmentDelegate));
                for (OnStreetViewPanoramaReadyCallback callback : this.h) {
                    getDelegate().a(callback);
                }
                // h is cleared so that no callback is registered with the delegate a second time.
                this.h.clear();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            } catch (GooglePlayServicesNotAvailableException e2) {
            }
        }
    }
}
