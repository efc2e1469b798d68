/*
 * Obtains the WalletTransactionDao by handing the ParkingDb to
 * DataModule.provideWalletTransactionDao. Like the other DAO factories here, it needs the database
 * resolved before the module call, and Dagger's provides check turns a null result into a
 * NullPointerException.
 */
package app.di2;

import dagger.internal.Factory;

import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.wallet.WalletTransactionDao;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class WalletTransactionDaoFactory implements Factory<WalletTransactionDao> {
    private final DataModule module;
    private final Provider<ParkingDb> dbProvider;

    public WalletTransactionDaoFactory(DataModule module, Provider<ParkingDb> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    /**
     * Each call resolves ParkingDb anew, and no DAO is kept in this class.
     */
    @Override
    public WalletTransactionDao get() {
      return provideWalletTransactionDao(module, dbProvider.get());
    }

    public static WalletTransactionDaoFactory create(DataModule module, Provider<ParkingDb> dbProvider) {
        return new WalletTransactionDaoFactory(module, dbProvider);
    }

    public static WalletTransactionDao provideWalletTransactionDao(DataModule instance, ParkingDb db) {
        return Preconditions.checkNotNullFromProvides(instance.provideWalletTransactionDao(db));
    }
}
