package io.parking.core.utils;

import android.content.SharedPreferences;

import pb.a_2;

import v8.d_2;

public final class NotificationQueue_Factory implements d_2<NotificationQueue> {
    private final a_2<SharedPreferences> sharedPreferencesProvider;

    public NotificationQueue_Factory(a_2<SharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public NotificationQueue get() {
        return newInstance(sharedPreferencesProvider.get());
    }

    public static NotificationQueue_Factory create(a_2<SharedPreferences> sharedPreferencesProvider) {
        return new NotificationQueue_Factory(sharedPreferencesProvider);
    }

    public static NotificationQueue newInstance(SharedPreferences sharedPreferences) {
        return new NotificationQueue(sharedPreferences);
    }
}
