/*
 * Obtains the VehicleDao by passing the ParkingDb to DataModule.provideVehicleDao. get() resolves
 * the database provider first, so the DAO always comes from whichever ParkingDb that provider
 * yields. A null DAO throws at injection through Dagger's provides check.
 */
package app.di2;

import dagger.internal.Factory;

import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.vehicle.VehicleDao;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class VehicleDaoFactory implements Factory<VehicleDao> {
    private final DataModule module;
    private final Provider<ParkingDb> dbProvider;

    public VehicleDaoFactory(DataModule module, Provider<ParkingDb> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    @Override
    public VehicleDao get() {
        return provideVehicleDao(module, dbProvider.get());
    }

    public static VehicleDaoFactory create(DataModule module, Provider<ParkingDb> dbProvider) {
        return new VehicleDaoFactory(module, dbProvider);
    }

    public static VehicleDao provideVehicleDao(DataModule instance, ParkingDb db) {
        return Preconditions.checkNotNullFromProvides(instance.provideVehicleDao(db));
    }
}
