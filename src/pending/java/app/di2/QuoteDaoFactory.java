package app.di2;

import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.quote.QuoteDao;

public final class QuoteDaoFactory implements v8.d_2<QuoteDao> {
    private final DataModule module;
    private final pb.a_2<ParkingDb> parkingDbProvider;

    public QuoteDaoFactory(DataModule dataModule, pb.a_2<ParkingDb> provider) {
        this.module = dataModule;
        this.parkingDbProvider = provider;
    }

    public static QuoteDaoFactory create(DataModule dataModule, pb.a_2<ParkingDb> provider) {
        return new QuoteDaoFactory(dataModule, provider);
    }

    public static QuoteDao provideQuoteDao(DataModule dataModule, ParkingDb parkingDb) {
        return v8.g_2.e(dataModule.quoteDao(parkingDb));
    }

    @Override
    public QuoteDao get() {
        return provideQuoteDao(this.module, this.parkingDbProvider.get());
    }
}
