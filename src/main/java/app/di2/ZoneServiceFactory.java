/*
 * Builds the ZoneService through NetworkModule.provideZoneService, which, unlike the other service
 * factories here, needs a Context as well as Retrofit. Both come from providers read when get()
 * runs. The constructor takes the Context provider before the Retrofit provider, the same order as
 * the module call's parameters.
 */
package app.di2;

import android.content.Context;

import io.parking.core.data.zone.ZoneService;
import retrofit2.Retrofit;

public final class ZoneServiceFactory implements dagger.internal.Factory<ZoneService> {
    private final javax.inject.Provider<Context> contextProvider;
    private final NetworkModule module;
    private final javax.inject.Provider<Retrofit> retrofitProvider;

    public ZoneServiceFactory(NetworkModule networkModule, javax.inject.Provider<Context> provider, javax.inject.Provider<Retrofit> provider2) {
        this.module = networkModule;
        this.contextProvider = provider;
        this.retrofitProvider = provider2;
    }

    public static ZoneServiceFactory create(NetworkModule networkModule, javax.inject.Provider<Context> provider, javax.inject.Provider<Retrofit> provider2) {
        return new ZoneServiceFactory(networkModule, provider, provider2);
    }

    public static ZoneService provideZoneService(NetworkModule networkModule, Context context, Retrofit retrofit) {
        // A null result from the module method throws a NullPointerException here.
        return dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideZoneService(context, retrofit));
    }

    @Override
    public ZoneService get() {
        // The context is fetched before the Retrofit, following the argument order of
        // provideZoneService.
        return provideZoneService(this.module, this.contextProvider.get(), this.retrofitProvider.get());
    }
}
