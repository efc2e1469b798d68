/*
 * Produces VehicleRepository instances for Dagger from six stored Providers: the app executors, a
 * CoroutineContextProvider, the vehicle DAO, the vehicle service, a QueryDao and the ParkingDb
 * database. get() resolves all six on each call and forwards them through newInstance to the
 * constructor. No repository or dependency is kept here.
 */
package io.parking.core.data.vehicle;

import io.parking.core.data.AppExecutors;
import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.query.QueryDao;
import io.parking.core.utils.CoroutineContextProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class VehicleRepository_Factory implements Factory<VehicleRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<VehicleDao> daoProvider;

  private final Provider<VehicleService> serviceProvider;

  private final Provider<QueryDao> queryDaoProvider;

  private final Provider<ParkingDb> dbProvider;

  /**
   * Only stores the providers; none is invoked until get() runs.
   */
  public VehicleRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<CoroutineContextProvider> contextProvider, Provider<VehicleDao> daoProvider,
      Provider<VehicleService> serviceProvider, Provider<QueryDao> queryDaoProvider,
      Provider<ParkingDb> dbProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.contextProvider = contextProvider;
    this.daoProvider = daoProvider;
    this.serviceProvider = serviceProvider;
    this.queryDaoProvider = queryDaoProvider;
    this.dbProvider = dbProvider;
  }

  public static VehicleRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<CoroutineContextProvider> contextProvider, Provider<VehicleDao> daoProvider,
      Provider<VehicleService> serviceProvider, Provider<QueryDao> queryDaoProvider,
      Provider<ParkingDb> dbProvider) {
    return new VehicleRepository_Factory(appExecutorsProvider, contextProvider, daoProvider, serviceProvider, queryDaoProvider, dbProvider);
  }

  /**
   * Can be called directly with dependencies that are already built, skipping the providers. The
   * argument order must match the VehicleRepository constructor.
   */
  public static VehicleRepository newInstance(AppExecutors appExecutors,
      CoroutineContextProvider contextProvider, VehicleDao vehicleDao, VehicleService service,
      QueryDao queryDao, ParkingDb db) {
    return new VehicleRepository(appExecutors, contextProvider, vehicleDao, service, queryDao, db);
  }

  /**
   * Providers are resolved in the order of the constructor's parameters. The one named
   * contextProvider yields a CoroutineContextProvider, not an Android context.
   */
  @Override
  public VehicleRepository get() {
    return newInstance(appExecutorsProvider.get(), contextProvider.get(), daoProvider.get(), serviceProvider.get(), queryDaoProvider.get(), dbProvider.get());
  }
}
