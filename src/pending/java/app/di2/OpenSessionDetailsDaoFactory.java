package app.di2;

import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.session.opensession.OpenSessionDetailsDao;

public final class OpenSessionDetailsDaoFactory implements v8.d_2<OpenSessionDetailsDao> {
    private final DataModule module;
    private final pb.a_2<ParkingDb> parkingDbProvider;

    public OpenSessionDetailsDaoFactory(DataModule dataModule, pb.a_2<ParkingDb> provider) {
        this.module = dataModule;
        this.parkingDbProvider = provider;
    }

    public static OpenSessionDetailsDaoFactory create(DataModule dataModule, pb.a_2<ParkingDb> provider) {
        return new OpenSessionDetailsDaoFactory(dataModule, provider);
    }

    public static OpenSessionDetailsDao provideOpenSessionDetailsDao(DataModule dataModule, ParkingDb parkingDb) {
        return v8.g_2.e(dataModule.openSessionDetailsDao(parkingDb));
    }

    @Override
    public OpenSessionDetailsDao get() {
        return provideOpenSessionDetailsDao(this.module, this.parkingDbProvider.get());
    }
}
