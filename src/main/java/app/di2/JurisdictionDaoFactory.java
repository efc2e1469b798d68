/*
 * Returns the JurisdictionDao that DataModule.provideJurisdictionDao obtains from the ParkingDb
 * supplied by the injected provider. The factory keeps only the module and that provider and holds
 * no state between get() calls.
 */
package app.di2;

import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.jurisdiction.JurisdictionDao;

public final class JurisdictionDaoFactory implements dagger.internal.Factory<JurisdictionDao> {
    private final DataModule module;
    private final javax.inject.Provider<ParkingDb> parkingDbProvider;

    public JurisdictionDaoFactory(DataModule dataModule, javax.inject.Provider<ParkingDb> provider) {
        this.module = dataModule;
        this.parkingDbProvider = provider;
    }

    public static JurisdictionDaoFactory create(DataModule dataModule, javax.inject.Provider<ParkingDb> provider) {
        return new JurisdictionDaoFactory(dataModule, provider);
    }

    public static JurisdictionDao provideJurisdictionDao(DataModule dataModule, ParkingDb parkingDb) {
        // checkNotNullFromProvides throws a NullPointerException if the module hands back null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(dataModule.provideJurisdictionDao(parkingDb));
    }

    @Override
    public JurisdictionDao get() {
        return provideJurisdictionDao(this.module, this.parkingDbProvider.get());
    }
}
