/*
 * Supplies the ParkingDb that DataModule.provideParkingDb builds from the Application. The DAO
 * factories here take this type through their ParkingDb providers. This factory keeps no database
 * between get() calls, so any single shared instance has to come from the module or from the
 * component.
 */
package app.di2;

import android.app.Application;

import io.parking.core.data.db.ParkingDb;

public final class ParkingDbFactory implements dagger.internal.Factory<ParkingDb> {
    private final javax.inject.Provider<Application> applicationProvider;
    private final DataModule module;

    public ParkingDbFactory(DataModule dataModule, javax.inject.Provider<Application> provider) {
        this.module = dataModule;
        this.applicationProvider = provider;
    }

    public static ParkingDbFactory create(DataModule dataModule, javax.inject.Provider<Application> provider) {
        return new ParkingDbFactory(dataModule, provider);
    }

    public static ParkingDb provideParkingDb(DataModule dataModule, Application application) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(dataModule.provideParkingDb(application));
    }

    @Override
    public ParkingDb get() {
        return provideParkingDb(this.module, this.applicationProvider.get());
    }
}
