/*
 * Builds UserRepository instances for Dagger from six Providers held since construction. get()
 * pulls one value from each provider, in the order of the constructor's parameters, and passes
 * them to newInstance, which calls the UserRepository constructor directly. Callers that already
 * hold the dependencies can call newInstance themselves and skip the providers. The static create
 * does the same job as the public constructor.
 */
package io.parking.core.data.user;

import io.parking.core.data.AppExecutors;
import io.parking.core.data.session.SessionDao;
import io.parking.core.data.session.opensession.OpenSessionDetailsDao;
import io.parking.core.utils.AppContext;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<AppContext> contextProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<SessionDao> sessionsDaoProvider;

  private final Provider<OpenSessionDetailsDao> gatedSessionDetailsDaoProvider;

  private final Provider<UserService> serviceProvider;

  /**
   * Providers are only stored here, not invoked, so no dependency is created until get() runs.
   */
  public UserRepository_Factory(Provider<AppContext> contextProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<UserDao> userDaoProvider,
      Provider<SessionDao> sessionsDaoProvider,
      Provider<OpenSessionDetailsDao> gatedSessionDetailsDaoProvider,
      Provider<UserService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.userDaoProvider = userDaoProvider;
    this.sessionsDaoProvider = sessionsDaoProvider;
    this.gatedSessionDetailsDaoProvider = gatedSessionDetailsDaoProvider;
    this.serviceProvider = serviceProvider;
  }

  public static UserRepository_Factory create(Provider<AppContext> contextProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<UserDao> userDaoProvider,
      Provider<SessionDao> sessionsDaoProvider,
      Provider<OpenSessionDetailsDao> gatedSessionDetailsDaoProvider,
      Provider<UserService> serviceProvider) {
    return new UserRepository_Factory(contextProvider, appExecutorsProvider, userDaoProvider,
        sessionsDaoProvider, gatedSessionDetailsDaoProvider, serviceProvider);
  }

  public static UserRepository newInstance(AppContext context, AppExecutors appExecutors,
      UserDao userDao, SessionDao sessionsDao, OpenSessionDetailsDao gatedSessionDetailsDao,
      UserService service) {
    return new UserRepository(context, appExecutors, userDao, sessionsDao, gatedSessionDetailsDao,
        service);
  }

  /**
   * Each call asks every provider again and nothing is cached. Whether two repositories share a
   * DAO, executor or service depends only on what the providers return.
   */
  @Override
  public UserRepository get() {
    return newInstance(contextProvider.get(), appExecutorsProvider.get(), userDaoProvider.get(), sessionsDaoProvider.get(), gatedSessionDetailsDaoProvider.get(), serviceProvider.get());
  }
}
