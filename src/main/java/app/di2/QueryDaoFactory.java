/*
 * Returns the QueryDao that DataModule.provideQueryDao takes from the ParkingDb, which get()
 * fetches from its provider on each call.
 */
package app.di2;

import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.query.QueryDao;

public final class QueryDaoFactory implements dagger.internal.Factory<QueryDao> {
    private final DataModule module;
    private final javax.inject.Provider<ParkingDb> parkingDbProvider;

    public QueryDaoFactory(DataModule dataModule, javax.inject.Provider<ParkingDb> provider) {
        this.module = dataModule;
        this.parkingDbProvider = provider;
    }

    public static QueryDaoFactory create(DataModule dataModule, javax.inject.Provider<ParkingDb> provider) {
        return new QueryDaoFactory(dataModule, provider);
    }

    public static QueryDao provideQueryDao(DataModule dataModule, ParkingDb parkingDb) {
        // A null result from the module method fails here with a NullPointerException, so callers
        // never receive a null DAO.
        return dagger.internal.Preconditions.checkNotNullFromProvides(dataModule.provideQueryDao(parkingDb));
    }

    @Override
    public QueryDao get() {
        return provideQueryDao(this.module, this.parkingDbProvider.get());
    }
}
