/*
 * Obtains the WalletDao from the ParkingDb through DataModule.provideWalletDao. The database is
 * resolved from its provider on each get() call and nothing is cached here, so sharing one DAO
 * instance depends on the binding's scope. A null from the module throws.
 */
package app.di2;

import dagger.internal.Factory;

import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.wallet.WalletDao;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class WalletDaoFactory implements Factory<WalletDao> {
    private final DataModule module;
    private final Provider<ParkingDb> dbProvider;

    public WalletDaoFactory(DataModule module, Provider<ParkingDb> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    @Override
    public WalletDao get() {
        return provideWalletDao(module, dbProvider.get());
    }

    public static WalletDaoFactory create(DataModule module, Provider<ParkingDb> dbProvider) {
        return new WalletDaoFactory(module, dbProvider);
    }

    public static WalletDao provideWalletDao(DataModule instance, ParkingDb db) {
        return Preconditions.checkNotNullFromProvides(instance.provideWalletDao(db));
    }
}
