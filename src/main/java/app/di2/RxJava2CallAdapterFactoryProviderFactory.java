/*
 * Supplies the RxJava2CallAdapterFactory from NetworkModule.provideRxJava2CallAdapterFactory, with
 * the module as its only input. The three Retrofit factories that accept call adapters take this
 * type, and a null from the module throws at injection through Dagger's provides check.
 */
package app.di2;

import dagger.internal.Factory;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import dagger.internal.Preconditions;

public final class RxJava2CallAdapterFactoryProviderFactory implements Factory<RxJava2CallAdapterFactory> {
    private final NetworkModule module;

    public RxJava2CallAdapterFactoryProviderFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public RxJava2CallAdapterFactory get() {
      return provideRxJava2CallAdapterFactory(module);
    }

    public static RxJava2CallAdapterFactoryProviderFactory create(NetworkModule module) {
        return new RxJava2CallAdapterFactoryProviderFactory(module);
    }

    public static RxJava2CallAdapterFactory provideRxJava2CallAdapterFactory(NetworkModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideRxJava2CallAdapterFactory());
    }
}
