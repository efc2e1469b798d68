/*
 * Returns the SpaceDao that DataModule.provideSpaceDao takes from the ParkingDb, which get()
 * fetches from its provider on each call.
 */
package app.di2;

import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.space.SpaceDao;

public final class SpaceDaoFactory implements dagger.internal.Factory<SpaceDao> {
    private final DataModule module;
    private final javax.inject.Provider<ParkingDb> parkingDbProvider;

    public SpaceDaoFactory(DataModule dataModule, javax.inject.Provider<ParkingDb> provider) {
        this.module = dataModule;
        this.parkingDbProvider = provider;
    }

    public static SpaceDaoFactory create(DataModule dataModule, javax.inject.Provider<ParkingDb> provider) {
        return new SpaceDaoFactory(dataModule, provider);
    }

    public static SpaceDao provideSpaceDao(DataModule dataModule, ParkingDb parkingDb) {
        // A null result from the module method fails here with a NullPointerException, so callers
        // never receive a null DAO.
        return dagger.internal.Preconditions.checkNotNullFromProvides(dataModule.provideSpaceDao(parkingDb));
    }

    @Override
    public SpaceDao get() {
        return provideSpaceDao(this.module, this.parkingDbProvider.get());
    }
}
