package app.di2;

import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.wallet.OfferDao;

public final class OfferDaoFactory implements v8.d_2<OfferDao> {
    private final DataModule module;
    private final pb.a_2<ParkingDb> parkingDbProvider;

    public OfferDaoFactory(DataModule dataModule, pb.a_2<ParkingDb> provider) {
        this.module = dataModule;
        this.parkingDbProvider = provider;
    }

    public static OfferDaoFactory create(DataModule dataModule, pb.a_2<ParkingDb> provider) {
        return new OfferDaoFactory(dataModule, provider);
    }

    public static OfferDao provideOfferDao(DataModule dataModule, ParkingDb parkingDb) {
        return v8.g_2.e(dataModule.offerDao(parkingDb));
    }

    @Override
    public OfferDao get() {
        return provideOfferDao(this.module, this.parkingDbProvider.get());
    }
}
