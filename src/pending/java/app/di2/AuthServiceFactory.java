package app.di2;

import io.parking.core.data.auth.AuthService;
import retrofit2.Retrofit;

public final class AuthServiceFactory implements v8.d_2<AuthService> {
    private final NetworkModule module;
    private final pb.a_2<Retrofit> retrofitProvider;

    public AuthServiceFactory(NetworkModule networkModule, pb.a_2<Retrofit> provider) {
        this.module = networkModule;
        this.retrofitProvider = provider;
    }

    public static AuthService provideAuthService(NetworkModule networkModule, Retrofit retrofit) {
        return v8.g_2.e(networkModule.provideAuthService(retrofit));
    }

    public static AuthServiceFactory create(NetworkModule networkModule, pb.a_2<Retrofit> provider) {
        return new AuthServiceFactory(networkModule, provider);
    }

    @Override
    public AuthService get() {
        return provideAuthService(this.module, this.retrofitProvider.get());
    }
}
