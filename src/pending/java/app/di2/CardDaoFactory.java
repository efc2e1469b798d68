package app.di2;

import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.payments.cards.CardDao;

public final class CardDaoFactory implements v8.d_2<CardDao> {
    private final DataModule module;
    private final pb.a_2<ParkingDb> parkingDbProvider;

    public CardDaoFactory(DataModule dataModule, pb.a_2<ParkingDb> provider) {
        this.module = dataModule;
        this.parkingDbProvider = provider;
    }

    public static CardDaoFactory create(DataModule dataModule, pb.a_2<ParkingDb> provider) {
        return new CardDaoFactory(dataModule, provider);
    }

    public static CardDao provideCardDao(DataModule dataModule, ParkingDb parkingDb) {
        return v8.g_2.e(dataModule.cardDao(parkingDb));
    }

    @Override
    public CardDao get() {
        return provideCardDao(this.module, this.parkingDbProvider.get());
    }
}
