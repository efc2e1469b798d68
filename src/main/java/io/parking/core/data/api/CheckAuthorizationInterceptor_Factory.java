/*
 * Creates CheckAuthorizationInterceptor objects for Dagger from three dependencies: a TokenClient,
 * an AuthorizationEventProvider and a BlockingTokenRefresher. Each is held as a Provider and
 * resolved only when get() runs, so constructing the factory builds none of them.
 */
package io.parking.core.data.api;

import io.parking.core.data.auth.BlockingTokenRefresher;
import io.parking.core.data.auth.TokenClient;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CheckAuthorizationInterceptor_Factory implements Factory<CheckAuthorizationInterceptor> {
  private final Provider<TokenClient> tokenClientProvider;

  private final Provider<AuthorizationEventProvider> authEventsProvider;

  private final Provider<BlockingTokenRefresher> tokenRefresherProvider;

  public CheckAuthorizationInterceptor_Factory(Provider<TokenClient> tokenClientProvider,
      Provider<AuthorizationEventProvider> authEventsProvider,
      Provider<BlockingTokenRefresher> tokenRefresherProvider) {
    this.tokenClientProvider = tokenClientProvider;
    this.authEventsProvider = authEventsProvider;
    this.tokenRefresherProvider = tokenRefresherProvider;
  }

  public static CheckAuthorizationInterceptor_Factory create(
      Provider<TokenClient> tokenClientProvider,
      Provider<AuthorizationEventProvider> authEventsProvider,
      Provider<BlockingTokenRefresher> tokenRefresherProvider) {
    return new CheckAuthorizationInterceptor_Factory(tokenClientProvider, authEventsProvider, tokenRefresherProvider);
  }

  /**
   * Builds the interceptor from dependencies that are already resolved, bypassing the Providers;
   * its parameter order is fixed by the constructor it forwards to.
   */
  public static CheckAuthorizationInterceptor newInstance(TokenClient tokenClient,
      AuthorizationEventProvider authEventProvider,
      BlockingTokenRefresher blockingTokenRefresher) {
    return new CheckAuthorizationInterceptor(tokenClient, authEventProvider, blockingTokenRefresher);
  }

  @Override
  public CheckAuthorizationInterceptor get() {
    // Arguments resolve left to right: token client, then event provider, then refresher. If any
    // Provider throws, the ones after it are not queried and no interceptor is built.
    return newInstance(tokenClientProvider.get(), authEventsProvider.get(), tokenRefresherProvider.get());
  }
}
