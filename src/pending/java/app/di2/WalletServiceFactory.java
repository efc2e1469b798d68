package app.di2;

import io.parking.core.data.wallet.WalletService;
import retrofit2.Retrofit;

public final class WalletServiceFactory implements v8.d_2<WalletService> {
    private final NetworkModule module;
    private final pb.a_2<Retrofit> retrofitProvider;

    public WalletServiceFactory(NetworkModule networkModule, pb.a_2<Retrofit> provider) {
        this.module = networkModule;
        this.retrofitProvider = provider;
    }

    public static WalletServiceFactory create(NetworkModule networkModule, pb.a_2<Retrofit> provider) {
        return new WalletServiceFactory(networkModule, provider);
    }

    public static WalletService provideWalletService(NetworkModule networkModule, Retrofit retrofit) {
        return v8.g_2.e(networkModule.provideWalletService(retrofit));
    }

    @Override
    public WalletService get() {
        return provideWalletService(this.module, this.retrofitProvider.get());
    }
}
