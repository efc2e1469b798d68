/*
 * Supplies the OpenSessionDetailsDao by calling DataModule.provideGatedSessionDetailsDao with the
 * ParkingDb from the injected provider. The module method it calls is
 * provideGatedSessionDetailsDao, not a method named after the exposed type, so that is the name to
 * look for when tracing where this value comes from.
 */
package app.di2;

import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.session.opensession.OpenSessionDetailsDao;

public final class OpenSessionDetailsDaoFactory implements dagger.internal.Factory<OpenSessionDetailsDao> {
    private final DataModule module;
    private final javax.inject.Provider<ParkingDb> parkingDbProvider;

    public OpenSessionDetailsDaoFactory(DataModule dataModule, javax.inject.Provider<ParkingDb> provider) {
        this.module = dataModule;
        this.parkingDbProvider = provider;
    }

    public static OpenSessionDetailsDaoFactory create(DataModule dataModule, javax.inject.Provider<ParkingDb> provider) {
        return new OpenSessionDetailsDaoFactory(dataModule, provider);
    }

    public static OpenSessionDetailsDao provideOpenSessionDetailsDao(DataModule dataModule, ParkingDb parkingDb) {
        // checkNotNullFromProvides rejects a null result with a NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(dataModule.provideGatedSessionDetailsDao(parkingDb));
    }

    @Override
    public OpenSessionDetailsDao get() {
        return provideOpenSessionDetailsDao(this.module, this.parkingDbProvider.get());
    }
}
