/*
 * Produces the WalletService by giving NetworkModule.provideWalletService the Retrofit from the
 * injected provider. The constructor and create() only store the module and the provider, and the
 * Retrofit is requested when get() runs.
 */
package app.di2;

import io.parking.core.data.wallet.WalletService;
import retrofit2.Retrofit;

public final class WalletServiceFactory implements dagger.internal.Factory<WalletService> {
    private final NetworkModule module;
    private final javax.inject.Provider<Retrofit> retrofitProvider;

    public WalletServiceFactory(NetworkModule networkModule, javax.inject.Provider<Retrofit> provider) {
        this.module = networkModule;
        this.retrofitProvider = provider;
    }

    public static WalletServiceFactory create(NetworkModule networkModule, javax.inject.Provider<Retrofit> provider) {
        return new WalletServiceFactory(networkModule, provider);
    }

    public static WalletService provideWalletService(NetworkModule networkModule, Retrofit retrofit) {
        // checkNotNullFromProvides turns a null from the module into a NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideWalletService(retrofit));
    }

    @Override
    public WalletService get() {
        return provideWalletService(this.module, this.retrofitProvider.get());
    }
}
