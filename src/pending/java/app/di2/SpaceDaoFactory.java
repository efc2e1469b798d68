package app.di2;

import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.space.SpaceDao;

public final class SpaceDaoFactory implements v8.d_2<SpaceDao> {
    private final DataModule module;
    private final pb.a_2<ParkingDb> parkingDbProvider;

    public SpaceDaoFactory(DataModule dataModule, pb.a_2<ParkingDb> provider) {
        this.module = dataModule;
        this.parkingDbProvider = provider;
    }

    public static SpaceDaoFactory create(DataModule dataModule, pb.a_2<ParkingDb> provider) {
        return new SpaceDaoFactory(dataModule, provider);
    }

    public static SpaceDao provideSpaceDao(DataModule dataModule, ParkingDb parkingDb) {
        return v8.g_2.e(dataModule.spaceDao(parkingDb));
    }

    @Override
    public SpaceDao get() {
        return provideSpaceDao(this.module, this.parkingDbProvider.get());
    }
}
