/*
 * Produces a JurisdictionService by passing a Retrofit instance to
 * NetworkModule.provideJurisdictionService. get() resolves the Retrofit provider, and then the
 * static helper calls the module and rejects a null result with a NullPointerException.
 */
package app.di2;

import dagger.internal.Factory;

import io.parking.core.data.jurisdiction.JurisdictionService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Preconditions;

public final class JurisdictionServiceFactory implements Factory<JurisdictionService> {
    private final NetworkModule module;
    private final Provider<Retrofit> retrofitProvider;

    public JurisdictionServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Nothing is memoized. Every call re-resolves Retrofit and calls the module, so the provider
     * passed to create() decides which Retrofit backs the service.
     */
    @Override
    public JurisdictionService get() {
        return provideJurisdictionService(module, retrofitProvider.get());
    }

    public static JurisdictionServiceFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        return new JurisdictionServiceFactory(module, retrofitProvider);
    }

    public static JurisdictionService provideJurisdictionService(NetworkModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.provideJurisdictionService(retrofit));
    }
}
