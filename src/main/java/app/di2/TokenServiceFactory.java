/*
 * A Dagger factory that builds the TokenService from the network module and a Retrofit provider.
 * Each get takes a Retrofit instance from the provider and calls the module's provideTokenService.
 */
package app.di2;

import io.parking.core.data.auth.TokenService;
import retrofit2.Retrofit;

public final class TokenServiceFactory implements dagger.internal.Factory<TokenService> {
    private final NetworkModule module;
    private final javax.inject.Provider<Retrofit> retrofitProvider;

    public TokenServiceFactory(NetworkModule networkModule, javax.inject.Provider<Retrofit> provider) {
        this.module = networkModule;
        this.retrofitProvider = provider;
    }

    public static TokenServiceFactory create(NetworkModule networkModule, javax.inject.Provider<Retrofit> provider) {
        return new TokenServiceFactory(networkModule, provider);
    }

    public static TokenService provideTokenService(NetworkModule networkModule, Retrofit retrofit) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideTokenService(retrofit));
    }

    @Override
    public TokenService get() {
        return provideTokenService(this.module, this.retrofitProvider.get());
    }
}
