/*
 * Builds a SpaceRepository from five injected providers. The static create method wraps the
 * providers once, and get pulls a value from each provider and passes them in constructor order to
 * newInstance.
 */
package io.parking.core.data.space;

import io.parking.core.data.AppExecutors;
import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.query.QueryDao;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SpaceRepository_Factory implements Factory<SpaceRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<SpaceDao> daoProvider;

  private final Provider<SpaceService> serviceProvider;

  private final Provider<QueryDao> queryDaoProvider;

  private final Provider<ParkingDb> dbProvider;

  public SpaceRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<SpaceDao> daoProvider, Provider<SpaceService> serviceProvider,
      Provider<QueryDao> queryDaoProvider, Provider<ParkingDb> dbProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.daoProvider = daoProvider;
    this.serviceProvider = serviceProvider;
    this.queryDaoProvider = queryDaoProvider;
    this.dbProvider = dbProvider;
  }

  public static SpaceRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<SpaceDao> daoProvider, Provider<SpaceService> serviceProvider,
      Provider<QueryDao> queryDaoProvider, Provider<ParkingDb> dbProvider) {
    return new SpaceRepository_Factory(appExecutorsProvider, daoProvider, serviceProvider, queryDaoProvider, dbProvider);
  }

  public static SpaceRepository newInstance(AppExecutors appExecutors, SpaceDao dao,
      SpaceService service, QueryDao queryDao, ParkingDb db) {
    // Argument order here must match the SpaceRepository constructor: executors, space DAO,
    // service, query DAO, then database.
    return new SpaceRepository(appExecutors, dao, service, queryDao, db);
  }

  @Override
  public SpaceRepository get() {
    // Each call asks every provider again and constructs a new repository, so whether the
    // dependencies are shared depends on how those providers are bound.
    return newInstance(appExecutorsProvider.get(), daoProvider.get(), serviceProvider.get(), queryDaoProvider.get(), dbProvider.get());
  }
}
