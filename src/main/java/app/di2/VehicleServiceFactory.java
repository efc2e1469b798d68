/*
 * Produces the VehicleService by giving NetworkModule.provideVehicleService the Retrofit from the
 * injected provider. The constructor and create() only store the module and the provider, and the
 * Retrofit is requested when get() runs.
 */
package app.di2;

import io.parking.core.data.vehicle.VehicleService;
import retrofit2.Retrofit;

public final class VehicleServiceFactory implements dagger.internal.Factory<VehicleService> {
    private final NetworkModule module;
    private final javax.inject.Provider<Retrofit> retrofitProvider;

    public VehicleServiceFactory(NetworkModule networkModule, javax.inject.Provider<Retrofit> provider) {
        this.module = networkModule;
        this.retrofitProvider = provider;
    }

    public static VehicleServiceFactory create(NetworkModule networkModule, javax.inject.Provider<Retrofit> provider) {
        return new VehicleServiceFactory(networkModule, provider);
    }

    public static VehicleService provideVehicleService(NetworkModule networkModule, Retrofit retrofit) {
        // checkNotNullFromProvides turns a null from the module into a NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideVehicleService(retrofit));
    }

    @Override
    public VehicleService get() {
        return provideVehicleService(this.module, this.retrofitProvider.get());
    }
}
