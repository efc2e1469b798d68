/*
 * Builds the UserService through NetworkModule.provideUserService from a Retrofit supplied by the
 * injected provider. The static provideUserService holds the module call and the null check, and
 * get() only fetches the Retrofit and hands it over.
 */
package app.di2;

import io.parking.core.data.user.UserService;
import retrofit2.Retrofit;

public final class UserServiceFactory implements dagger.internal.Factory<UserService> {
    private final NetworkModule module;
    private final javax.inject.Provider<Retrofit> retrofitProvider;

    public UserServiceFactory(NetworkModule networkModule, javax.inject.Provider<Retrofit> provider) {
        this.module = networkModule;
        this.retrofitProvider = provider;
    }

    public static UserServiceFactory create(NetworkModule networkModule, javax.inject.Provider<Retrofit> provider) {
        return new UserServiceFactory(networkModule, provider);
    }

    public static UserService provideUserService(NetworkModule networkModule, Retrofit retrofit) {
        // A null from the module fails here with a NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideUserService(retrofit));
    }

    @Override
    public UserService get() {
        return provideUserService(this.module, this.retrofitProvider.get());
    }
}
