/*
 * Creates AuthClient objects for Dagger and has the widest wiring in this document, with nine
 * dependencies. Each dependency is held in its own Provider field, and none is resolved until
 * get() runs. get() then calls all nine Providers and passes the results straight to newInstance,
 * which forwards them to the AuthClient constructor. Adding or removing a dependency means
 * changing the fields, the constructor, create, newInstance and get together, with the positional
 * order kept the same in each.
 */
package io.parking.core.data.auth;

import io.parking.core.data.AppExecutors;
import io.parking.core.data.SchedulerPool;
import io.parking.core.data.api.AuthorizationEventProvider;
import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.termsconditions.TermsAndConditionsRepository;
import io.parking.core.data.user.UserRepository;
import io.parking.core.data.usersettings.UserSettingsProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AuthClient_Factory implements Factory<AuthClient> {
  /**
   * The Provider fields are set once in the constructor and never reassigned. Their declaration
   * order matches the parameter order of the constructor, create and newInstance.
   */
  private final Provider<SchedulerPool> appSchedulerPoolProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<TokenClient> tokenClientProvider;

  private final Provider<ParkingDb> parkingDbProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<AuthorizationEventProvider> authEventProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserSettingsProvider> userSettingsProvider;

  private final Provider<TermsAndConditionsRepository> termsAndConditionsRepositoryProvider;

  /**
   * Stores the nine Providers without calling any of them, so building the factory triggers no
   * dependency construction.
   */
  public AuthClient_Factory(Provider<SchedulerPool> appSchedulerPoolProvider,
      Provider<AuthService> authServiceProvider, Provider<TokenClient> tokenClientProvider,
      Provider<ParkingDb> parkingDbProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<AuthorizationEventProvider> authEventProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserSettingsProvider> userSettingsProvider,
      Provider<TermsAndConditionsRepository> termsAndConditionsRepositoryProvider) {
    this.appSchedulerPoolProvider = appSchedulerPoolProvider;
    this.authServiceProvider = authServiceProvider;
    this.tokenClientProvider = tokenClientProvider;
    this.parkingDbProvider = parkingDbProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.authEventProvider = authEventProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.termsAndConditionsRepositoryProvider = termsAndConditionsRepositoryProvider;
  }

  /**
   * Has the same effect as the constructor. All nine Provider types are distinct, so passing them
   * in the wrong order fails to compile instead of silently miswiring.
   */
  public static AuthClient_Factory create(Provider<SchedulerPool> appSchedulerPoolProvider,
      Provider<AuthService> authServiceProvider, Provider<TokenClient> tokenClientProvider,
      Provider<ParkingDb> parkingDbProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<AuthorizationEventProvider> authEventProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserSettingsProvider> userSettingsProvider,
      Provider<TermsAndConditionsRepository> termsAndConditionsRepositoryProvider) {
    return new AuthClient_Factory(appSchedulerPoolProvider, authServiceProvider, tokenClientProvider, parkingDbProvider, appExecutorsProvider, authEventProvider, userRepositoryProvider, userSettingsProvider, termsAndConditionsRepositoryProvider);
  }

  /**
   * Builds an AuthClient directly from dependencies that are already resolved, bypassing the
   * Providers. The parameter order is fixed by the AuthClient constructor it forwards to.
   */
  public static AuthClient newInstance(SchedulerPool appSchedulerPool, AuthService authService,
      TokenClient tokenClient, ParkingDb parkingDb, AppExecutors appExecutors,
      AuthorizationEventProvider authEventProvider, UserRepository userRepository,
      UserSettingsProvider userSettingsProvider,
      TermsAndConditionsRepository termsAndConditionsRepository) {
    return new AuthClient(appSchedulerPool, authService, tokenClient, parkingDb, appExecutors, authEventProvider, userRepository, userSettingsProvider, termsAndConditionsRepository);
  }

  @Override
  public AuthClient get() {
    // Each call resolves all nine Providers in argument order, from the scheduler pool to the
    // terms-and-conditions repository, and builds a new AuthClient. If any Provider throws, the
    // later ones are not queried and no AuthClient is created.
    return newInstance(appSchedulerPoolProvider.get(), authServiceProvider.get(), tokenClientProvider.get(), parkingDbProvider.get(), appExecutorsProvider.get(), authEventProvider.get(), userRepositoryProvider.get(), userSettingsProvider.get(), termsAndConditionsRepositoryProvider.get());
  }
}
