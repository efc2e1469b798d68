/*
 * Produces the CardPCIService by giving NetworkModule.provideCardPCIService the Retrofit from the
 * injected provider. create() and the constructor only store the module and the provider, and the
 * Retrofit is not requested until get() runs.
 */
package app.di2;

import io.parking.core.data.payments.cards.CardPCIService;
import retrofit2.Retrofit;

public final class CardPCIServiceFactory implements dagger.internal.Factory<CardPCIService> {
    private final NetworkModule module;
    private final javax.inject.Provider<Retrofit> retrofitProvider;

    public CardPCIServiceFactory(NetworkModule networkModule, javax.inject.Provider<Retrofit> provider) {
        this.module = networkModule;
        this.retrofitProvider = provider;
    }

    public static CardPCIService provideCardPCIService(NetworkModule networkModule, Retrofit retrofit) {
        // checkNotNullFromProvides turns a null from the module into a NullPointerException at
        // this point.
        return dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideCardPCIService(retrofit));
    }

    public static CardPCIServiceFactory create(NetworkModule networkModule, javax.inject.Provider<Retrofit> provider) {
        return new CardPCIServiceFactory(networkModule, provider);
    }

    @Override
    public CardPCIService get() {
        return provideCardPCIService(this.module, this.retrofitProvider.get());
    }
}
