package app.di2;

import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.termsconditions.TermsAndConditionsDao;

public final class TermsAndConditionsDaoFactory implements v8.d_2<TermsAndConditionsDao> {
    private final DataModule module;
    private final pb.a_2<ParkingDb> parkingDbProvider;

    public TermsAndConditionsDaoFactory(DataModule dataModule, pb.a_2<ParkingDb> provider) {
        this.module = dataModule;
        this.parkingDbProvider = provider;
    }

    public static TermsAndConditionsDaoFactory create(DataModule dataModule, pb.a_2<ParkingDb> provider) {
        return new TermsAndConditionsDaoFactory(dataModule, provider);
    }

    public static TermsAndConditionsDao provideTermsAndConditionsDao(DataModule dataModule, ParkingDb parkingDb) {
        return v8.g_2.e(dataModule.termsAndConditionsDao(parkingDb));
    }

    @Override
    public TermsAndConditionsDao get() {
        return provideTermsAndConditionsDao(this.module, this.parkingDbProvider.get());
    }
}
