/*
 * Hands Dagger a CardDao that DataModule.provideCardDao takes from the ParkingDb. Each get()
 * fetches the database from its provider and then goes through the static provideCardDao, which
 * applies the non-null check.
 */
package app.di2;

import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.payments.cards.CardDao;

public final class CardDaoFactory implements dagger.internal.Factory<CardDao> {
    private final DataModule module;
    private final javax.inject.Provider<ParkingDb> parkingDbProvider;

    public CardDaoFactory(DataModule dataModule, javax.inject.Provider<ParkingDb> provider) {
        this.module = dataModule;
        this.parkingDbProvider = provider;
    }

    public static CardDaoFactory create(DataModule dataModule, javax.inject.Provider<ParkingDb> provider) {
        return new CardDaoFactory(dataModule, provider);
    }

    public static CardDao provideCardDao(DataModule dataModule, ParkingDb parkingDb) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(dataModule.provideCardDao(parkingDb));
    }

    @Override
    public CardDao get() {
        // Nothing is cached here, so repeated calls repeat both the database lookup and the module
        // call.
        return provideCardDao(this.module, this.parkingDbProvider.get());
    }
}
