/*
 * Builds the AuthService through NetworkModule.provideAuthService from a Retrofit supplied by the
 * injected provider. The static provideAuthService holds the module call and the null check, and
 * get() only fetches the Retrofit and hands it over.
 */
package app.di2;

import io.parking.core.data.auth.AuthService;
import retrofit2.Retrofit;

public final class AuthServiceFactory implements dagger.internal.Factory<AuthService> {
    private final NetworkModule module;
    private final javax.inject.Provider<Retrofit> retrofitProvider;

    public AuthServiceFactory(NetworkModule networkModule, javax.inject.Provider<Retrofit> provider) {
        this.module = networkModule;
        this.retrofitProvider = provider;
    }

    public static AuthService provideAuthService(NetworkModule networkModule, Retrofit retrofit) {
        // A null from the module method fails here with a NullPointerException instead of reaching
        // an injection site.
        return dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideAuthService(retrofit));
    }

    public static AuthServiceFactory create(NetworkModule networkModule, javax.inject.Provider<Retrofit> provider) {
        return new AuthServiceFactory(networkModule, provider);
    }

    @Override
    public AuthService get() {
        return provideAuthService(this.module, this.retrofitProvider.get());
    }
}
