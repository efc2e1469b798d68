/*
 * Builds the map fragment's remote delegate only once both a host activity and a lifecycle
 * listener are known, in whichever order they arrive. access$2100 stores the activity in g and
 * createDelegate stores the listener in f, and each then calls w. w does the work only when both
 * are present and no delegate exists yet. The result is wrapped in zzau together with the fragment
 * e and reported to the listener, after which the callbacks held in h are passed to the new
 * delegate.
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
import com.google.android.gms.maps.internal.IMapFragmentDelegate;
import com.google.android.gms.maps.internal.zzca;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;
import java.util.List;

@VisibleForTesting
final class zzav extends DeferredLifecycleHelper<zzau> {
    protected OnDelegateCreatedListener<zzau> f;
    Activity g;
    /**
     * Callbacks to pass to the delegate once it exists; the list is cleared right after they are
     * handed over.
     */
    private final List<OnMapReadyCallback> h = new ArrayList<>();
    private final Fragment e;

    @VisibleForTesting
    zzav(Fragment fragment){
        this.e = fragment;
    }

    // Stores the host activity and tries to create the delegate.
    static void access$2100(zzav helper, Activity activity) {
        helper.g = activity;
        helper.w();
    }

    @Override
    protected final void createDelegate(OnDelegateCreatedListener<zzau> listener) {
        this.f = listener;
        w();
    }

    // Creates the map delegate once both the activity and the listener are set, then hands over queued callbacks.
    public final void w() {
        // The getDelegate() == null test makes repeated calls harmless: once a delegate exists,
        // later calls from either entry point do nothing.
        if (this.g != null && this.f != null && getDelegate() == null) {
            // RemoteException is rethrown unchecked as RuntimeRemoteException;
            // GooglePlayServicesNotAvailableException is dropped and w simply returns.
            try {
                MapsInitializer.initialize(this.g);
                IMapFragmentDelegate newMapFragmentDelegate = zzca.a(this.g, null).f0(ObjectWrapper.wrap(this.g));
                // A null delegate skips the rest and leaves h as it is, so a later call to w tries
                // again.
                if (newMapFragmentDelegate != null) {
                    f.onDelegateCreated(new zzau(e, newMapFragmentDelegate));
                    // getDelegate() is read right after onDelegateCreated, so this loop depends on
                    // the listener having stored the new delegate first.
                    for (OnMapReadyCallback callback : h) {
                        getDelegate().a(callback);
                    }
                    h.clear();
                }
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            } catch (GooglePlayServicesNotAvailableException e2) {
            }
        }
    }
}
