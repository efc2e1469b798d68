/*
 * Hands Dagger a SessionDao that DataModule.provideSessionDao takes from the ParkingDb supplied by
 * the injected provider.
 */
package app.di2;

import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.session.SessionDao;

public final class SessionDaoFactory implements dagger.internal.Factory<SessionDao> {
    private final DataModule module;
    private final javax.inject.Provider<ParkingDb> parkingDbProvider;

    public SessionDaoFactory(DataModule dataModule, javax.inject.Provider<ParkingDb> provider) {
        this.module = dataModule;
        this.parkingDbProvider = provider;
    }

    public static SessionDaoFactory create(DataModule dataModule, javax.inject.Provider<ParkingDb> provider) {
        return new SessionDaoFactory(dataModule, provider);
    }

    public static SessionDao provideSessionDao(DataModule dataModule, ParkingDb parkingDb) {
        // checkNotNullFromProvides throws a NullPointerException on a null DAO. Since nothing is
        // cached, each get() repeats the database lookup and this call.
        return dagger.internal.Preconditions.checkNotNullFromProvides(dataModule.provideSessionDao(parkingDb));
    }

    @Override
    public SessionDao get() {
        return provideSessionDao(this.module, this.parkingDbProvider.get());
    }
}
