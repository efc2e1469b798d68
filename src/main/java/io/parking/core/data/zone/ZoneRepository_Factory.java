/*
 * Builds ZoneRepository objects for dependency injection. Every call to get pulls an AppExecutors,
 * a ZoneDao and a ZoneService from the three providers and passes them, in that order, to
 * newInstance. create only wraps the providers in a new factory.
 */
package io.parking.core.data.zone;

import io.parking.core.data.AppExecutors;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ZoneRepository_Factory implements Factory<ZoneRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ZoneDao> zoneDaoProvider;

  private final Provider<ZoneService> zoneServiceProvider;

  public ZoneRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ZoneDao> zoneDaoProvider, Provider<ZoneService> zoneServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.zoneDaoProvider = zoneDaoProvider;
    this.zoneServiceProvider = zoneServiceProvider;
  }

  /**
   * Nothing is cached here; whether repeated calls share dependencies depends entirely on what the
   * providers return.
   */
  @Override
  public ZoneRepository get() {
    return newInstance(appExecutorsProvider.get(), zoneDaoProvider.get(), zoneServiceProvider.get());
  }

  public static ZoneRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ZoneDao> zoneDaoProvider, Provider<ZoneService> zoneServiceProvider) {
    return new ZoneRepository_Factory(appExecutorsProvider, zoneDaoProvider, zoneServiceProvider);
  }

  public static ZoneRepository newInstance(AppExecutors appExecutors, ZoneDao zoneDao,
      ZoneService zoneService) {
    return new ZoneRepository(appExecutors, zoneDao, zoneService);
  }
}
