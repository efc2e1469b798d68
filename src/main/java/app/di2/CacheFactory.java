/*
 * Builds the okhttp3 Cache by handing the Application to NetworkModule.provideHttpCache. get()
 * resolves the Application provider first, and the static provideCache serves callers that already
 * hold an Application.
 */
package app.di2;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Cache;

import dagger.internal.Preconditions;

public final class CacheFactory implements Factory<Cache> {
    private final NetworkModule module;
    private final Provider<Application> applicationProvider;

    public CacheFactory(NetworkModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    /**
     * No Cache is kept here, so each call asks the module again; whether one cache is shared
     * depends on how this binding is scoped.
     */
    @Override
    public Cache get() {
        return provideCache(module, applicationProvider.get());
    }

    public static CacheFactory create(NetworkModule module, Provider<Application> applicationProvider) {
        return new CacheFactory(module, applicationProvider);
    }

    public static Cache provideCache(NetworkModule instance, Application application) {
        return Preconditions.checkNotNullFromProvides(instance.provideHttpCache(application));
    }
}
