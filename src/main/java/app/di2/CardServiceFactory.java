/*
 * Creates a CardService from a Retrofit instance via NetworkModule.provideCardService, taking the
 * Retrofit from an injected provider only when get() runs.
 */
package app.di2;

import dagger.internal.Factory;

import io.parking.core.data.payments.cards.CardService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Preconditions;

public final class CardServiceFactory implements Factory<CardService> {
    private final NetworkModule module;
    private final Provider<Retrofit> retrofitProvider;

    public CardServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * The Retrofit used is whatever the supplied provider is wired to, and a null service from the
     * module throws instead of being returned.
     */
    @Override
    public CardService get() {
      return provideCardService(module, retrofitProvider.get());
    }

    public static CardService provideCardService(NetworkModule instance, Retrofit retrofit) {
      return Preconditions.checkNotNullFromProvides(instance.provideCardService(retrofit));
    }
    public static CardServiceFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
      return new CardServiceFactory(module, retrofitProvider);
    }
}
