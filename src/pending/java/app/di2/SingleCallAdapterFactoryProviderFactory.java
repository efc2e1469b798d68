package app.di2;

import dagger.internal.Factory;

import io.parking.core.data.api.SingleCallAdapterFactory;

import dagger.internal.Preconditions;

public final class SingleCallAdapterFactoryProviderFactory implements Factory<SingleCallAdapterFactory> {
    private final AppComponent module;

    public SingleCallAdapterFactoryProviderFactory(AppComponent module) {
        this.module = module;
    }

    @Override
    public SingleCallAdapterFactory get() {
        return provideSingleCallAdapterFactory(module);
    }

    public static SingleCallAdapterFactoryProviderFactory create(AppComponent module) {
        return new SingleCallAdapterFactoryProviderFactory(module);
    }

    public static SingleCallAdapterFactory provideSingleCallAdapterFactory(AppComponent instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideSingleCallAdapterFactory());
    }
}
