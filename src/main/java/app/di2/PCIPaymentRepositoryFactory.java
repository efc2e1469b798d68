/*
 * Builds the PCIPaymentRepository by handing DataModule.providePciPaymentRepository a
 * CoroutineContextProvider, a PaymentTokenService and a CardPaymentTokenService, each fetched from
 * its provider when get() runs. The field names do not match what the fields hold, so the
 * constructor and get() show which provider supplies which argument.
 */
package app.di2;

import io.parking.core.data.payments.CardPaymentTokenService;
import io.parking.core.data.payments.PCIPaymentRepository;
import io.parking.core.data.payments.PaymentTokenService;
import io.parking.core.utils.CoroutineContextProvider;

public final class PCIPaymentRepositoryFactory implements dagger.internal.Factory<PCIPaymentRepository> {
    private final javax.inject.Provider<CardPaymentTokenService> cardPaymentTokenServiceProvider;
    private final DataModule module;
    /**
     * Despite its name, this field supplies the CoroutineContextProvider. It is the constructor's
     * first provider and the module call's first argument.
     */
    private final javax.inject.Provider<CoroutineContextProvider> paymentTokenServiceProvider;
    /**
     * This field holds the PaymentTokenService provider, the constructor's second provider, whose
     * value becomes the module call's second argument.
     */
    private final javax.inject.Provider<PaymentTokenService> utilsProvider;

    public PCIPaymentRepositoryFactory(DataModule dataModule, javax.inject.Provider<CoroutineContextProvider> provider, javax.inject.Provider<PaymentTokenService> provider2, javax.inject.Provider<CardPaymentTokenService> provider3) {
        this.module = dataModule;
        this.paymentTokenServiceProvider = provider;
        this.utilsProvider = provider2;
        this.cardPaymentTokenServiceProvider = provider3;
    }

    public static PCIPaymentRepositoryFactory create(DataModule dataModule, javax.inject.Provider<CoroutineContextProvider> provider, javax.inject.Provider<PaymentTokenService> provider2, javax.inject.Provider<CardPaymentTokenService> provider3) {
        return new PCIPaymentRepositoryFactory(dataModule, provider, provider2, provider3);
    }

    public static PCIPaymentRepository providePCIPaymentRepository(DataModule dataModule, CoroutineContextProvider coroutineContextProvider, PaymentTokenService paymentTokenService, CardPaymentTokenService cardPaymentTokenService) {
        // A null repository from the module is turned into a NullPointerException here.
        return dagger.internal.Preconditions.checkNotNullFromProvides(dataModule.providePciPaymentRepository(coroutineContextProvider, paymentTokenService, cardPaymentTokenService));
    }

    @Override
    public PCIPaymentRepository get() {
        // Providers are called in the order coroutine context, payment token service, card payment
        // token service, which matches providePciPaymentRepository's parameter order.
        return providePCIPaymentRepository(this.module, this.paymentTokenServiceProvider.get(), this.utilsProvider.get(), this.cardPaymentTokenServiceProvider.get());
    }
}
