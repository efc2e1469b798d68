/*
 * Supplies the CardPaymentTokenService that NetworkModule.provideCardPaymentTokenService builds
 * from Retrofit. PCIPaymentRepositoryFactory takes a provider of this same type as its last
 * argument, and get() asks the Retrofit provider anew on each call.
 */
package app.di2;

import io.parking.core.data.payments.CardPaymentTokenService;
import retrofit2.Retrofit;

public final class CardPaymentTokenServiceFactory implements dagger.internal.Factory<CardPaymentTokenService> {
    private final NetworkModule module;
    private final javax.inject.Provider<Retrofit> retrofitProvider;

    public CardPaymentTokenServiceFactory(NetworkModule networkModule, javax.inject.Provider<Retrofit> provider) {
        this.module = networkModule;
        this.retrofitProvider = provider;
    }

    public static CardPaymentTokenService provideCardPaymentTokenService(NetworkModule networkModule, Retrofit retrofit) {
        // A null returned by the module method is rejected with a NullPointerException before it
        // can be injected.
        return dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideCardPaymentTokenService(retrofit));
    }

    public static CardPaymentTokenServiceFactory create(NetworkModule networkModule, javax.inject.Provider<Retrofit> provider) {
        return new CardPaymentTokenServiceFactory(networkModule, provider);
    }

    @Override
    public CardPaymentTokenService get() {
        return provideCardPaymentTokenService(this.module, this.retrofitProvider.get());
    }
}
