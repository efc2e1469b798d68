package app.di2;

import io.parking.core.data.vehicle.VehicleService;
import retrofit2.Retrofit;

public final class VehicleServiceFactory implements v8.d_2<VehicleService> {
    private final NetworkModule module;
    private final pb.a_2<Retrofit> retrofitProvider;

    public VehicleServiceFactory(NetworkModule networkModule, pb.a_2<Retrofit> provider) {
        this.module = networkModule;
        this.retrofitProvider = provider;
    }

    public static VehicleServiceFactory create(NetworkModule networkModule, pb.a_2<Retrofit> provider) {
        return new VehicleServiceFactory(networkModule, provider);
    }

    public static VehicleService provideVehicleService(NetworkModule networkModule, Retrofit retrofit) {
        return v8.g_2.e(networkModule.provideVehicleService(retrofit));
    }

    @Override
    public VehicleService get() {
        return provideVehicleService(this.module, this.retrofitProvider.get());
    }
}
