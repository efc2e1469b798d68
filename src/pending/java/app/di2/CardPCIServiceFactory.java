package app.di2;

import io.parking.core.data.payments.cards.CardPCIService;
import retrofit2.Retrofit;

public final class CardPCIServiceFactory implements v8.d_2<CardPCIService> {
    private final NetworkModule module;
    private final pb.a_2<Retrofit> retrofitProvider;

    public CardPCIServiceFactory(NetworkModule networkModule, pb.a_2<Retrofit> provider) {
        this.module = networkModule;
        this.retrofitProvider = provider;
    }

    public static CardPCIService provideCardPCIService(NetworkModule networkModule, Retrofit retrofit) {
        return v8.g_2.e(networkModule.provideCardPCIService(retrofit));
    }

    public static CardPCIServiceFactory create(NetworkModule networkModule, pb.a_2<Retrofit> provider) {
        return new CardPCIServiceFactory(networkModule, provider);
    }

    @Override
    public CardPCIService get() {
        return provideCardPCIService(this.module, this.retrofitProvider.get());
    }
}
