package app.di2;

import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.jurisdiction.JurisdictionDao;

public final class JurisdictionDaoFactory implements v8.d_2<JurisdictionDao> {
    private final DataModule module;
    private final pb.a_2<ParkingDb> parkingDbProvider;

    public JurisdictionDaoFactory(DataModule dataModule, pb.a_2<ParkingDb> provider) {
        this.module = dataModule;
        this.parkingDbProvider = provider;
    }

    public static JurisdictionDaoFactory create(DataModule dataModule, pb.a_2<ParkingDb> provider) {
        return new JurisdictionDaoFactory(dataModule, provider);
    }

    public static JurisdictionDao provideJurisdictionDao(DataModule dataModule, ParkingDb parkingDb) {
        return v8.g_2.e(dataModule.jurisdictionDao(parkingDb));
    }

    @Override
    public JurisdictionDao get() {
        return provideJurisdictionDao(this.module, this.parkingDbProvider.get());
    }
}
