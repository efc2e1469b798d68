/*
 * Supplies the SingleCallAdapterFactory from NetworkModule.provideSingleCallAdapterFactory,
 * needing only the module. RetrofitWithSingleCallAdapterFactory takes a provider of this type, and
 * Dagger's provides check makes a null from the module throw at injection instead of reaching
 * Retrofit.
 */
package app.di2;

import dagger.internal.Factory;

import io.parking.core.data.api.SingleCallAdapterFactory;

import dagger.internal.Preconditions;

public final class SingleCallAdapterFactoryProviderFactory implements Factory<SingleCallAdapterFactory> {
    private final NetworkModule module;

    public SingleCallAdapterFactoryProviderFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public SingleCallAdapterFactory get() {
        return provideSingleCallAdapterFactory(module);
    }

    public static SingleCallAdapterFactoryProviderFactory create(NetworkModule module) {
        return new SingleCallAdapterFactoryProviderFactory(module);
    }

    public static SingleCallAdapterFactory provideSingleCallAdapterFactory(NetworkModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideSingleCallAdapterFactory());
    }
}
