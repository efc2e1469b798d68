/*
 * Supplies TermsAndConditionsRepository instances from seven injected providers: executors, the
 * terms DAO, the user DAO, the terms service, user settings, the token client and the auth
 * service. The static create method stores the providers. get resolves each of them and hands the
 * values to newInstance, which calls the repository constructor directly.
 */
package io.parking.core.data.termsconditions;

import io.parking.core.data.AppExecutors;
import io.parking.core.data.auth.AuthService;
import io.parking.core.data.auth.TokenClient;
import io.parking.core.data.user.UserDao;
import io.parking.core.data.usersettings.UserSettingsProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TermsAndConditionsRepository_Factory implements Factory<TermsAndConditionsRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<TermsAndConditionsDao> daoProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<TermsAndConditionsService> serviceProvider;

  private final Provider<UserSettingsProvider> settingsProvider;

  private final Provider<TokenClient> tokenClientProvider;

  private final Provider<AuthService> authServiceProvider;

  /**
   * Stores the providers unresolved; nothing is fetched until get is called.
   */
  public TermsAndConditionsRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<TermsAndConditionsDao> daoProvider, Provider<UserDao> userDaoProvider,
      Provider<TermsAndConditionsService> serviceProvider,
      Provider<UserSettingsProvider> settingsProvider, Provider<TokenClient> tokenClientProvider,
      Provider<AuthService> authServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.daoProvider = daoProvider;
    this.userDaoProvider = userDaoProvider;
    this.serviceProvider = serviceProvider;
    this.settingsProvider = settingsProvider;
    this.tokenClientProvider = tokenClientProvider;
    this.authServiceProvider = authServiceProvider;
  }

  public static TermsAndConditionsRepository_Factory create(
      Provider<AppExecutors> appExecutorsProvider, Provider<TermsAndConditionsDao> daoProvider,
      Provider<UserDao> userDaoProvider, Provider<TermsAndConditionsService> serviceProvider,
      Provider<UserSettingsProvider> settingsProvider, Provider<TokenClient> tokenClientProvider,
      Provider<AuthService> authServiceProvider) {
    return new TermsAndConditionsRepository_Factory(appExecutorsProvider, daoProvider, userDaoProvider, serviceProvider, settingsProvider, tokenClientProvider, authServiceProvider);
  }

  /**
   * Usable without a provider graph, for example when all seven dependencies are already at hand;
   * parameter order mirrors the constructor.
   */
  public static TermsAndConditionsRepository newInstance(AppExecutors appExecutors,
      TermsAndConditionsDao dao, UserDao userDao, TermsAndConditionsService service,
      UserSettingsProvider settings, TokenClient tokenClient, AuthService authService) {
    return new TermsAndConditionsRepository(appExecutors, dao, userDao, service, settings, tokenClient, authService);
  }

  @Override
  public TermsAndConditionsRepository get() {
    // Every call resolves all seven providers and builds a new repository, so whether the
    // dependencies are shared depends on how each provider is bound.
    return newInstance(appExecutorsProvider.get(), daoProvider.get(), userDaoProvider.get(), serviceProvider.get(), settingsProvider.get(), tokenClientProvider.get(), authServiceProvider.get());
  }
}
