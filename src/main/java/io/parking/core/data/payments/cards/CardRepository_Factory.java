package io.parking.core.data.payments.cards;

import io.parking.core.data.AppExecutors;
import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.query.QueryDao;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CardRepository_Factory implements Factory<CardRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<CardDao> daoProvider;

  private final Provider<CardService> serviceProvider;

  private final Provider<CardPCIService> pciServiceProvider;

  private final Provider<QueryDao> queryDaoProvider;

  private final Provider<ParkingDb> dbProvider;

  public CardRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<CardDao> daoProvider, Provider<CardService> serviceProvider,
      Provider<CardPCIService> pciServiceProvider, Provider<QueryDao> queryDaoProvider,
      Provider<ParkingDb> dbProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.daoProvider = daoProvider;
    this.serviceProvider = serviceProvider;
    this.pciServiceProvider = pciServiceProvider;
    this.queryDaoProvider = queryDaoProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public CardRepository get() {
    return newInstance(appExecutorsProvider.get(), daoProvider.get(), serviceProvider.get(), pciServiceProvider.get(), queryDaoProvider.get(), dbProvider.get());
  }

  public static CardRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<CardDao> daoProvider, Provider<CardService> serviceProvider,
      Provider<CardPCIService> pciServiceProvider, Provider<QueryDao> queryDaoProvider,
      Provider<ParkingDb> dbProvider) {
    return new CardRepository_Factory(appExecutorsProvider, daoProvider, serviceProvider, pciServiceProvider, queryDaoProvider, dbProvider);
  }

  public static CardRepository newInstance(AppExecutors appExecutors, CardDao dao,
      CardService service, CardPCIService pciService, QueryDao queryDao, ParkingDb db) {
    return new CardRepository(appExecutors, dao, service, pciService, queryDao, db);
  }
}
