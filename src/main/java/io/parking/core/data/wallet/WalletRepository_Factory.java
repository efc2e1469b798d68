/*
 * Supplies WalletRepository instances for Dagger. It holds one Provider per constructor
 * dependency, and get pulls a value from each provider and passes them to the WalletRepository
 * constructor in a fixed order. create builds the factory from providers, while newInstance builds
 * a repository directly from dependencies that are already resolved.
 */
package io.parking.core.data.wallet;

import io.parking.core.data.AppExecutors;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class WalletRepository_Factory implements Factory<WalletRepository> {
  /**
   * Each provider is held unresolved until get runs.
   */
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<WalletDao> walletDaoProvider;

  private final Provider<OfferDao> offerDaoProvider;

  private final Provider<WalletTransactionDao> walletTransactionDaoProvider;

  private final Provider<WalletService> serviceProvider;

  public WalletRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<WalletDao> walletDaoProvider, Provider<OfferDao> offerDaoProvider,
      Provider<WalletTransactionDao> walletTransactionDaoProvider,
      Provider<WalletService> serviceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.walletDaoProvider = walletDaoProvider;
    this.offerDaoProvider = offerDaoProvider;
    this.walletTransactionDaoProvider = walletTransactionDaoProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public WalletRepository get() {
    // Each call resolves every provider and constructs a new WalletRepository. Whether the
    // dependencies are shared depends on how each provider is scoped.
    return newInstance(appExecutorsProvider.get(), walletDaoProvider.get(), offerDaoProvider.get(), walletTransactionDaoProvider.get(), serviceProvider.get());
  }

  public static WalletRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<WalletDao> walletDaoProvider, Provider<OfferDao> offerDaoProvider,
      Provider<WalletTransactionDao> walletTransactionDaoProvider,
      Provider<WalletService> serviceProvider) {
    return new WalletRepository_Factory(appExecutorsProvider, walletDaoProvider, offerDaoProvider, walletTransactionDaoProvider, serviceProvider);
  }

  public static WalletRepository newInstance(AppExecutors appExecutors, WalletDao walletDao,
      OfferDao offerDao, WalletTransactionDao walletTransactionDao, WalletService service) {
    // The argument order must match the WalletRepository constructor.
    return new WalletRepository(appExecutors, walletDao, offerDao, walletTransactionDao, service);
  }
}
