/*
 * Returns the UserDao that DataModule.provideUserDao takes from the ParkingDb, which get() fetches
 * from its provider on each call.
 */
package app.di2;

import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.user.UserDao;

public final class UserDaoFactory implements dagger.internal.Factory<UserDao> {
    private final DataModule module;
    private final javax.inject.Provider<ParkingDb> parkingDbProvider;

    public UserDaoFactory(DataModule dataModule, javax.inject.Provider<ParkingDb> provider) {
        this.module = dataModule;
        this.parkingDbProvider = provider;
    }

    public static UserDaoFactory create(DataModule dataModule, javax.inject.Provider<ParkingDb> provider) {
        return new UserDaoFactory(dataModule, provider);
    }

    public static UserDao provideUserDao(DataModule dataModule, ParkingDb parkingDb) {
        // A null result from the module method fails here with a NullPointerException, so callers
        // never receive a null DAO.
        return dagger.internal.Preconditions.checkNotNullFromProvides(dataModule.provideUserDao(parkingDb));
    }

    @Override
    public UserDao get() {
        return provideUserDao(this.module, this.parkingDbProvider.get());
    }
}
