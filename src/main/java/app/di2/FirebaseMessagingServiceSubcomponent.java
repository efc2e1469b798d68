/*
 * Declares the injector for FirebaseMessagingService, with a nested Builder that, as an
 * AndroidInjector.Factory, creates one for a given service.
 */
package app.di2;

import dagger.android.AndroidInjector;

import io.parking.core.ui.scenes.pager.notifications.FirebaseMessagingService;

public interface FirebaseMessagingServiceSubcomponent extends AndroidInjector<FirebaseMessagingService> {
    interface Builder extends AndroidInjector.Factory<FirebaseMessagingService> {
    }
}
