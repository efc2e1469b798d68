package app.di2;

import io.parking.core.data.payments.CardPaymentTokenService;
import io.parking.core.data.payments.PCIPaymentRepository;
import io.parking.core.data.payments.PaymentTokenService;
import io.parking.core.utils.CoroutineContextProvider;

public final class PCIPaymentRepositoryFactory implements v8.d_2<PCIPaymentRepository> {
    private final pb.a_2<CardPaymentTokenService> cardPaymentTokenServiceProvider;
    private final DataModule module;
    private final pb.a_2<CoroutineContextProvider> paymentTokenServiceProvider;
    private final pb.a_2<PaymentTokenService> utilsProvider;

    public PCIPaymentRepositoryFactory(DataModule dataModule, pb.a_2<CoroutineContextProvider> provider, pb.a_2<PaymentTokenService> provider2, pb.a_2<CardPaymentTokenService> provider3) {
        this.module = dataModule;
        this.paymentTokenServiceProvider = provider;
        this.utilsProvider = provider2;
        this.cardPaymentTokenServiceProvider = provider3;
    }

    public static PCIPaymentRepositoryFactory create(DataModule dataModule, pb.a_2<CoroutineContextProvider> provider, pb.a_2<PaymentTokenService> provider2, pb.a_2<CardPaymentTokenService> provider3) {
        return new PCIPaymentRepositoryFactory(dataModule, provider, provider2, provider3);
    }

    public static PCIPaymentRepository providePCIPaymentRepository(DataModule dataModule, CoroutineContextProvider coroutineContextProvider, PaymentTokenService paymentTokenService, CardPaymentTokenService cardPaymentTokenService) {
        return v8.g_2.e(dataModule.pciPaymentRepository(coroutineContextProvider, paymentTokenService, cardPaymentTokenService));
    }

    @Override
    public PCIPaymentRepository get() {
        return providePCIPaymentRepository(this.module, this.paymentTokenServiceProvider.get(), this.utilsProvider.get(), this.cardPaymentTokenServiceProvider.get());
    }
}
