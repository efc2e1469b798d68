/*
 * Builds NotificationQueue objects for dependency injection from one SharedPreferences provider.
 * get reads that provider on every call and caches nothing, create wraps a provider in a new
 * factory, and newInstance builds a queue from a SharedPreferences already in hand.
 */
package io.parking.core.utils;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NotificationQueue_Factory implements Factory<NotificationQueue> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public NotificationQueue_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public NotificationQueue get() {
        return newInstance(sharedPreferencesProvider.get());
    }

    public static NotificationQueue_Factory create(Provider<SharedPreferences> sharedPreferencesProvider) {
        return new NotificationQueue_Factory(sharedPreferencesProvider);
    }

    public static NotificationQueue newInstance(SharedPreferences sharedPreferences) {
        return new NotificationQueue(sharedPreferences);
    }
}
