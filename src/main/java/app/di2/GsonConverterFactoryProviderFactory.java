/*
 * Supplies the GsonConverterFactory from NetworkModule.provideGsonConverterFactory, which takes no
 * arguments. The Retrofit factories that accept a GsonConverterFactory provider can be fed from
 * here, and a null from the module fails at injection through Dagger's provides check.
 */
package app.di2;

import dagger.internal.Factory;

import retrofit2.converter.gson.GsonConverterFactory;

import dagger.internal.Preconditions;

public final class GsonConverterFactoryProviderFactory implements Factory<GsonConverterFactory> {
    private final NetworkModule module;

    public GsonConverterFactoryProviderFactory(NetworkModule module) {
      this.module = module;
    }

    @Override
    public GsonConverterFactory get() {
        return provideGsonConverterFactory(module);
    }

    public static GsonConverterFactoryProviderFactory create(NetworkModule module) {
        return new GsonConverterFactoryProviderFactory(module);
    }

    public static GsonConverterFactory provideGsonConverterFactory(NetworkModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideGsonConverterFactory());
    }
}
