/*
 * Produces a PaymentTokenService by passing a Retrofit instance to
 * NetworkModule.providePaymentTokenService. The Retrofit comes from the provider given to create()
 * or the constructor and is resolved on each get() call. The service is therefore backed by
 * whichever Retrofit and client that provider supplies.
 */
package app.di2;

import dagger.internal.Factory;

import io.parking.core.data.payments.PaymentTokenService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Preconditions;

public final class PaymentTokenServiceFactory implements Factory<PaymentTokenService> {
    private final NetworkModule module;
    private final Provider<Retrofit> retrofitProvider;

    public PaymentTokenServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public PaymentTokenService get() {
        return providePaymentTokenService(module, retrofitProvider.get());
    }

    public static PaymentTokenServiceFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        return new PaymentTokenServiceFactory(module, retrofitProvider);
    }

    /**
     * A null service from the module throws here rather than being injected.
     */
    public static PaymentTokenService providePaymentTokenService(NetworkModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.providePaymentTokenService(retrofit));
    }
}
