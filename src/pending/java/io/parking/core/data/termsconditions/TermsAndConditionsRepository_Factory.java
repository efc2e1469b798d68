package io.parking.core.data.termsconditions;

import io.parking.core.data.AppExecutors;
import io.parking.core.data.auth.AuthService;
import io.parking.core.data.auth.TokenClient;
import io.parking.core.data.user.UserDao;
import io.parking.core.data.usersettings.UserSettingsProvider;

import pb.a_2;

import v8.d_2;

public final class TermsAndConditionsRepository_Factory implements d_2<TermsAndConditionsRepository> {
  private final a_2<AppExecutors> appExecutorsProvider;

  private final a_2<TermsAndConditionsDao> daoProvider;

  private final a_2<UserDao> userDaoProvider;

  private final a_2<TermsAndConditionsService> serviceProvider;

  private final a_2<UserSettingsProvider> settingsProvider;

  private final a_2<TokenClient> tokenClientProvider;

  private final a_2<AuthService> authServiceProvider;

  public TermsAndConditionsRepository_Factory(a_2<AppExecutors> appExecutorsProvider,
      a_2<TermsAndConditionsDao> daoProvider, a_2<UserDao> userDaoProvider,
      a_2<TermsAndConditionsService> serviceProvider,
      a_2<UserSettingsProvider> settingsProvider, a_2<TokenClient> tokenClientProvider,
      a_2<AuthService> authServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.daoProvider = daoProvider;
    this.userDaoProvider = userDaoProvider;
    this.serviceProvider = serviceProvider;
    this.settingsProvider = settingsProvider;
    this.tokenClientProvider = tokenClientProvider;
    this.authServiceProvider = authServiceProvider;
  }

  public static TermsAndConditionsRepository_Factory create(
      a_2<AppExecutors> appExecutorsProvider, a_2<TermsAndConditionsDao> daoProvider,
      a_2<UserDao> userDaoProvider, a_2<TermsAndConditionsService> serviceProvider,
      a_2<UserSettingsProvider> settingsProvider, a_2<TokenClient> tokenClientProvider,
      a_2<AuthService> authServiceProvider) {
    return new TermsAndConditionsRepository_Factory(appExecutorsProvider, daoProvider, userDaoProvider, serviceProvider, settingsProvider, tokenClientProvider, authServiceProvider);
  }

  public static TermsAndConditionsRepository newInstance(AppExecutors appExecutors,
      TermsAndConditionsDao dao, UserDao userDao, TermsAndConditionsService service,
      UserSettingsProvider settings, TokenClient tokenClient, AuthService authService) {
    return new TermsAndConditionsRepository(appExecutors, dao, userDao, service, settings, tokenClient, authService);
  }

  @Override
  public TermsAndConditionsRepository get() {
    return newInstance(appExecutorsProvider.get(), daoProvider.get(), userDaoProvider.get(), serviceProvider.get(), settingsProvider.get(), tokenClientProvider.get(), authServiceProvider.get());
  }
}
