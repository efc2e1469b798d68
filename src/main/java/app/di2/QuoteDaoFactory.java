/*
 * Returns the QuoteDao that DataModule.provideQuoteDao takes from the ParkingDb, which get()
 * fetches from its provider on each call.
 */
package app.di2;

import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.quote.QuoteDao;

public final class QuoteDaoFactory implements dagger.internal.Factory<QuoteDao> {
    private final DataModule module;
    private final javax.inject.Provider<ParkingDb> parkingDbProvider;

    public QuoteDaoFactory(DataModule dataModule, javax.inject.Provider<ParkingDb> provider) {
        this.module = dataModule;
        this.parkingDbProvider = provider;
    }

    public static QuoteDaoFactory create(DataModule dataModule, javax.inject.Provider<ParkingDb> provider) {
        return new QuoteDaoFactory(dataModule, provider);
    }

    public static QuoteDao provideQuoteDao(DataModule dataModule, ParkingDb parkingDb) {
        // A null result from the module method fails here with a NullPointerException, so callers
        // never receive a null DAO.
        return dagger.internal.Preconditions.checkNotNullFromProvides(dataModule.provideQuoteDao(parkingDb));
    }

    @Override
    public QuoteDao get() {
        return provideQuoteDao(this.module, this.parkingDbProvider.get());
    }
}
