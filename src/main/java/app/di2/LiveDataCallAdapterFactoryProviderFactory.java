/*
 * Supplies the LiveDataCallAdapterFactory from NetworkModule.provideLiveDataCallAdapterFactory,
 * needing only the module. Its type matches the LiveData adapter provider taken by the Retrofit
 * factories that accept call adapters, and a null from the module throws at injection instead of
 * reaching Retrofit.
 */
package app.di2;

import dagger.internal.Factory;

import io.parking.core.data.api.LiveDataCallAdapterFactory;

import dagger.internal.Preconditions;

public final class LiveDataCallAdapterFactoryProviderFactory implements Factory<LiveDataCallAdapterFactory> {
    private final NetworkModule module;

    public LiveDataCallAdapterFactoryProviderFactory(NetworkModule module) {
      this.module = module;
    }

    @Override
    public LiveDataCallAdapterFactory get() {
        return provideLiveDataCallAdapterFactory(module);
    }

    public static LiveDataCallAdapterFactoryProviderFactory create(NetworkModule module) {
        return new LiveDataCallAdapterFactoryProviderFactory(module);
    }

    public static LiveDataCallAdapterFactory provideLiveDataCallAdapterFactory(NetworkModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideLiveDataCallAdapterFactory());
    }
}
