/*
 * Builds QuoteRepository instances for Dagger from four providers: the quote DAO, the quote
 * service, the app executors and the session repository. get asks each provider for a value and
 * passes the four to newInstance, which always constructs a new repository. Whether one instance
 * is shared is left to whatever wraps this factory.
 */
package io.parking.core.data.quote;

import io.parking.core.data.AppExecutors;
import io.parking.core.data.session.SessionRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class QuoteRepository_Factory implements Factory<QuoteRepository> {
  /**
   * The providers are kept rather than their values, so every get call fetches the dependencies
   * anew.
   */
  private final Provider<QuoteDao> daoProvider;

  private final Provider<QuoteService> serviceProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  public QuoteRepository_Factory(Provider<QuoteDao> daoProvider,
      Provider<QuoteService> serviceProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    this.daoProvider = daoProvider;
    this.serviceProvider = serviceProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public QuoteRepository get() {
    // Providers are asked in constructor order; if one of them throws, no repository is made.
    return newInstance(daoProvider.get(), serviceProvider.get(), appExecutorsProvider.get(), sessionRepositoryProvider.get());
  }

  public static QuoteRepository_Factory create(Provider<QuoteDao> daoProvider,
      Provider<QuoteService> serviceProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    return new QuoteRepository_Factory(daoProvider, serviceProvider, appExecutorsProvider, sessionRepositoryProvider);
  }

  /**
   * Builds a repository straight from dependencies the caller already holds, with no providers
   * involved.
   */
  public static QuoteRepository newInstance(QuoteDao dao, QuoteService service,
      AppExecutors appExecutors, SessionRepository sessionRepository) {
    return new QuoteRepository(dao, service, appExecutors, sessionRepository);
  }
}
