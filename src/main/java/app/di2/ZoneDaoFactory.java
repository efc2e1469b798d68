/*
 * Obtains the ZoneDao by passing the ParkingDb to DataModule.provideZoneDao. get() resolves the
 * database provider on every call and keeps nothing. The static helper rejects a null DAO with a
 * NullPointerException before it reaches any injection site.
 */
package app.di2;

import dagger.internal.Factory;

import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.zone.ZoneDao;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ZoneDaoFactory implements Factory<ZoneDao> {
    private final DataModule module;
    private final Provider<ParkingDb> dbProvider;

    public ZoneDaoFactory(DataModule module, Provider<ParkingDb> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    @Override
    public ZoneDao get() {
        return provideZoneDao(module, dbProvider.get());
    }

    public static ZoneDaoFactory create(DataModule module, Provider<ParkingDb> dbProvider) {
        return new ZoneDaoFactory(module, dbProvider);
    }

    public static ZoneDao provideZoneDao(DataModule instance, ParkingDb db) {
        return Preconditions.checkNotNullFromProvides(instance.provideZoneDao(db));
    }
}
