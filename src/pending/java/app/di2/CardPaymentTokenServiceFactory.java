package app.di2;

import io.parking.core.data.payments.CardPaymentTokenService;
import retrofit2.Retrofit;

public final class CardPaymentTokenServiceFactory implements v8.d_2<CardPaymentTokenService> {
    private final NetworkModule module;
    private final pb.a_2<Retrofit> retrofitProvider;

    public CardPaymentTokenServiceFactory(NetworkModule networkModule, pb.a_2<Retrofit> provider) {
        this.module = networkModule;
        this.retrofitProvider = provider;
    }

    public static CardPaymentTokenService provideCardPaymentTokenService(NetworkModule networkModule, Retrofit retrofit) {
        return v8.g_2.e(networkModule.provideCardPaymentTokenService(retrofit));
    }

    public static CardPaymentTokenServiceFactory create(NetworkModule networkModule, pb.a_2<Retrofit> provider) {
        return new CardPaymentTokenServiceFactory(networkModule, provider);
    }

    @Override
    public CardPaymentTokenService get() {
        return provideCardPaymentTokenService(this.module, this.retrofitProvider.get());
    }
}
