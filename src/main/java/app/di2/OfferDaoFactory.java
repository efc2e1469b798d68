/*
 * Gives Dagger an OfferDao by passing the database from the ParkingDb provider to
 * DataModule.provideOfferDao.
 */
package app.di2;

import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.wallet.OfferDao;

public final class OfferDaoFactory implements dagger.internal.Factory<OfferDao> {
    private final DataModule module;
    private final javax.inject.Provider<ParkingDb> parkingDbProvider;

    public OfferDaoFactory(DataModule dataModule, javax.inject.Provider<ParkingDb> provider) {
        this.module = dataModule;
        this.parkingDbProvider = provider;
    }

    public static OfferDaoFactory create(DataModule dataModule, javax.inject.Provider<ParkingDb> provider) {
        return new OfferDaoFactory(dataModule, provider);
    }

    public static OfferDao provideOfferDao(DataModule dataModule, ParkingDb parkingDb) {
        // A null from the module becomes a NullPointerException here. Each get() repeats both the
        // database lookup and this call, because the factory caches nothing.
        return dagger.internal.Preconditions.checkNotNullFromProvides(dataModule.provideOfferDao(parkingDb));
    }

    @Override
    public OfferDao get() {
        return provideOfferDao(this.module, this.parkingDbProvider.get());
    }
}
