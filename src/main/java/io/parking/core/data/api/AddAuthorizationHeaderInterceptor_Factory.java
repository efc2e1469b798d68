/*
 * Creates AddAuthorizationHeaderInterceptor objects for Dagger from two dependencies, a
 * TokenRepository and a BlockingTokenRefresher. Both are held as Providers and resolved only
 * inside get(). create() and the public constructor have the same effect, and newInstance skips
 * the Providers for callers that already hold both objects.
 */
package io.parking.core.data.api;

import io.parking.core.data.auth.BlockingTokenRefresher;
import io.parking.core.data.auth.TokenRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AddAuthorizationHeaderInterceptor_Factory implements Factory<AddAuthorizationHeaderInterceptor> {
  private final Provider<TokenRepository> tokenRepositoryProvider;

  private final Provider<BlockingTokenRefresher> tokenRefresherProvider;

  public AddAuthorizationHeaderInterceptor_Factory(
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<BlockingTokenRefresher> tokenRefresherProvider) {
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.tokenRefresherProvider = tokenRefresherProvider;
  }

  public static AddAuthorizationHeaderInterceptor_Factory create(
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<BlockingTokenRefresher> tokenRefresherProvider) {
    return new AddAuthorizationHeaderInterceptor_Factory(tokenRepositoryProvider, tokenRefresherProvider);
  }

  public static AddAuthorizationHeaderInterceptor newInstance(TokenRepository tokenRepository,
      BlockingTokenRefresher blockingTokenRefresher) {
    return new AddAuthorizationHeaderInterceptor(tokenRepository, blockingTokenRefresher);
  }

  @Override
  public AddAuthorizationHeaderInterceptor get() {
    // The repository Provider is queried before the refresher Provider because Java evaluates
    // arguments left to right, and each call builds a new interceptor.
    return newInstance(tokenRepositoryProvider.get(), tokenRefresherProvider.get());
  }
}
