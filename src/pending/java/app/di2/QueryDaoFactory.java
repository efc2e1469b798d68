package app.di2;

import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.query.QueryDao;

public final class QueryDaoFactory implements v8.d_2<QueryDao> {
    private final DataModule module;
    private final pb.a_2<ParkingDb> parkingDbProvider;

    public QueryDaoFactory(DataModule dataModule, pb.a_2<ParkingDb> provider) {
        this.module = dataModule;
        this.parkingDbProvider = provider;
    }

    public static QueryDaoFactory create(DataModule dataModule, pb.a_2<ParkingDb> provider) {
        return new QueryDaoFactory(dataModule, provider);
    }

    public static QueryDao provideQueryDao(DataModule dataModule, ParkingDb parkingDb) {
        return v8.g_2.e(dataModule.queryDao(parkingDb));
    }

    @Override
    public QueryDao get() {
        return provideQueryDao(this.module, this.parkingDbProvider.get());
    }
}
