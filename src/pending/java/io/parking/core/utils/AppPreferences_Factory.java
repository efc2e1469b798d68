/*
 * Supplies new AppPreferences objects through Dagger's Factory interface; create() returns one
 * shared factory, while get() and newInstance() build a fresh object on each call.
 */
package io.parking.core.utils;

import dagger.internal.Factory;

public final class AppPreferences_Factory implements Factory<AppPreferences> {
    @Override
    public AppPreferences get() {
        return newInstance();
    }

    public static AppPreferences_Factory create() {
        return SingletonHolder.INSTANCE;
    }

    public static AppPreferences newInstance() {
        return new AppPreferences();
    }

    /**
     * INSTANCE is built once, on the first create() call, through JVM class initialization.
     */
    private static final class SingletonHolder {
        private static final AppPreferences_Factory INSTANCE = new AppPreferences_Factory();
    }
}
