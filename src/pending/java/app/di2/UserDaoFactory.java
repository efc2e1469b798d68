package app.di2;

import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.user.UserDao;

public final class UserDaoFactory implements v8.d_2<UserDao> {
    private final DataModule module;
    private final pb.a_2<ParkingDb> parkingDbProvider;

    public UserDaoFactory(DataModule dataModule, pb.a_2<ParkingDb> provider) {
        this.module = dataModule;
        this.parkingDbProvider = provider;
    }

    public static UserDaoFactory create(DataModule dataModule, pb.a_2<ParkingDb> provider) {
        return new UserDaoFactory(dataModule, provider);
    }

    public static UserDao provideUserDao(DataModule dataModule, ParkingDb parkingDb) {
        return v8.g_2.e(dataModule.userDao(parkingDb));
    }

    @Override
    public UserDao get() {
        return provideUserDao(this.module, this.parkingDbProvider.get());
    }
}
