package io.parking.core.data.zone;

import io.parking.core.data.AppExecutors;

import pb.a_2;

import v8.d_2;

public final class ZoneRepository_Factory implements d_2<ZoneRepository> {
  private final a_2<AppExecutors> appExecutorsProvider;

  private final a_2<ZoneDao> zoneDaoProvider;

  private final a_2<ZoneService> zoneServiceProvider;

  public ZoneRepository_Factory(a_2<AppExecutors> appExecutorsProvider,
      a_2<ZoneDao> zoneDaoProvider, a_2<ZoneService> zoneServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.zoneDaoProvider = zoneDaoProvider;
    this.zoneServiceProvider = zoneServiceProvider;
  }

  @Override
  public ZoneRepository get() {
    return newInstance(appExecutorsProvider.get(), zoneDaoProvider.get(), zoneServiceProvider.get());
  }

  public static ZoneRepository_Factory create(a_2<AppExecutors> appExecutorsProvider,
      a_2<ZoneDao> zoneDaoProvider, a_2<ZoneService> zoneServiceProvider) {
    return new ZoneRepository_Factory(appExecutorsProvider, zoneDaoProvider, zoneServiceProvider);
  }

  public static ZoneRepository newInstance(AppExecutors appExecutors, ZoneDao zoneDao,
      ZoneService zoneService) {
    return new ZoneRepository(appExecutors, zoneDao, zoneService);
  }
}
