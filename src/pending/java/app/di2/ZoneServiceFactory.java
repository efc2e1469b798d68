package app.di2;

import android.content.Context;

import io.parking.core.data.zone.ZoneService;
import retrofit2.Retrofit;

public final class ZoneServiceFactory implements v8.d_2<ZoneService> {
    private final pb.a_2<Context> contextProvider;
    private final NetworkModule module;
    private final pb.a_2<Retrofit> retrofitProvider;

    public ZoneServiceFactory(NetworkModule networkModule, pb.a_2<Context> provider, pb.a_2<Retrofit> provider2) {
        this.module = networkModule;
        this.contextProvider = provider;
        this.retrofitProvider = provider2;
    }

    public static ZoneServiceFactory create(NetworkModule networkModule, pb.a_2<Context> provider, pb.a_2<Retrofit> provider2) {
        return new ZoneServiceFactory(networkModule, provider, provider2);
    }

    public static ZoneService provideZoneService(NetworkModule networkModule, Context context, Retrofit retrofit) {
        return v8.g_2.e(networkModule.provideZoneService(context, retrofit));
    }

    @Override
    public ZoneService get() {
        return provideZoneService(this.module, this.contextProvider.get(), this.retrofitProvider.get());
    }
}
