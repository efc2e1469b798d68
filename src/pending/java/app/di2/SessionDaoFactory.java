package app.di2;

import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.session.SessionDao;

public final class SessionDaoFactory implements v8.d_2<SessionDao> {
    private final DataModule module;
    private final pb.a_2<ParkingDb> parkingDbProvider;

    public SessionDaoFactory(DataModule dataModule, pb.a_2<ParkingDb> provider) {
        this.module = dataModule;
        this.parkingDbProvider = provider;
    }

    public static SessionDaoFactory create(DataModule dataModule, pb.a_2<ParkingDb> provider) {
        return new SessionDaoFactory(dataModule, provider);
    }

    public static SessionDao provideSessionDao(DataModule dataModule, ParkingDb parkingDb) {
        return v8.g_2.e(dataModule.sessionDao(parkingDb));
    }

    @Override
    public SessionDao get() {
        return provideSessionDao(this.module, this.parkingDbProvider.get());
    }
}
