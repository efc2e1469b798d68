package io.parking.core.data.space;

import io.parking.core.data.AppExecutors;
import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.query.QueryDao;

import pb.a_2;

import v8.d_2;

public final class SpaceRepository_Factory implements d_2<SpaceRepository> {
  private final a_2<AppExecutors> appExecutorsProvider;

  private final a_2<SpaceDao> daoProvider;

  private final a_2<SpaceService> serviceProvider;

  private final a_2<QueryDao> queryDaoProvider;

  private final a_2<ParkingDb> dbProvider;

  public SpaceRepository_Factory(a_2<AppExecutors> appExecutorsProvider,
      a_2<SpaceDao> daoProvider, a_2<SpaceService> serviceProvider,
      a_2<QueryDao> queryDaoProvider, a_2<ParkingDb> dbProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.daoProvider = daoProvider;
    this.serviceProvider = serviceProvider;
    this.queryDaoProvider = queryDaoProvider;
    this.dbProvider = dbProvider;
  }

  public static SpaceRepository_Factory create(a_2<AppExecutors> appExecutorsProvider,
      a_2<SpaceDao> daoProvider, a_2<SpaceService> serviceProvider,
      a_2<QueryDao> queryDaoProvider, a_2<ParkingDb> dbProvider) {
    return new SpaceRepository_Factory(appExecutorsProvider, daoProvider, serviceProvider, queryDaoProvider, dbProvider);
  }

  public static SpaceRepository newInstance(AppExecutors appExecutors, SpaceDao dao,
      SpaceService service, QueryDao queryDao, ParkingDb db) {
    return new SpaceRepository(appExecutors, dao, service, queryDao, db);
  }

  @Override
  public SpaceRepository get() {
    return newInstance(appExecutorsProvider.get(), daoProvider.get(), serviceProvider.get(), queryDaoProvider.get(), dbProvider.get());
  }
}
