package io.parking.core.data.payments.cards;

import io.parking.core.data.AppExecutors;
import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.query.QueryDao;

import pb.a_2;

import v8.d_2;

public final class CardRepository_Factory implements d_2<CardRepository> {
  private final a_2<AppExecutors> appExecutorsProvider;

  private final a_2<CardDao> daoProvider;

  private final a_2<CardService> serviceProvider;

  private final a_2<CardPCIService> pciServiceProvider;

  private final a_2<QueryDao> queryDaoProvider;

  private final a_2<ParkingDb> dbProvider;

  public CardRepository_Factory(a_2<AppExecutors> appExecutorsProvider,
      a_2<CardDao> daoProvider, a_2<CardService> serviceProvider,
      a_2<CardPCIService> pciServiceProvider, a_2<QueryDao> queryDaoProvider,
      a_2<ParkingDb> dbProvider) {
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

  public static CardRepository_Factory create(a_2<AppExecutors> appExecutorsProvider,
      a_2<CardDao> daoProvider, a_2<CardService> serviceProvider,
      a_2<CardPCIService> pciServiceProvider, a_2<QueryDao> queryDaoProvider,
      a_2<ParkingDb> dbProvider) {
    return new CardRepository_Factory(appExecutorsProvider, daoProvider, serviceProvider, pciServiceProvider, queryDaoProvider, dbProvider);
  }

  public static CardRepository newInstance(AppExecutors appExecutors, CardDao dao,
      CardService service, CardPCIService pciService, QueryDao queryDao, ParkingDb db) {
    return new CardRepository(appExecutors, dao, service, pciService, queryDao, db);
  }
}
