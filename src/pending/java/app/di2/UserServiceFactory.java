package app.di2;

import io.parking.core.data.user.UserService;
import retrofit2.Retrofit;

public final class UserServiceFactory implements v8.d_2<UserService> {
    private final NetworkModule module;
    private final pb.a_2<Retrofit> retrofitProvider;

    public UserServiceFactory(NetworkModule networkModule, pb.a_2<Retrofit> provider) {
        this.module = networkModule;
        this.retrofitProvider = provider;
    }

    public static UserServiceFactory create(NetworkModule networkModule, pb.a_2<Retrofit> provider) {
        return new UserServiceFactory(networkModule, provider);
    }

    public static UserService provideUserService(NetworkModule networkModule, Retrofit retrofit) {
        return v8.g_2.e(networkModule.provideUserService(retrofit));
    }

    @Override
    public UserService get() {
        return provideUserService(this.module, this.retrofitProvider.get());
    }
}
