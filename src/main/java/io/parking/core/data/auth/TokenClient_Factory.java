/*
 * Creates TokenClient objects for Dagger from an Android Context, a TokenRepository and a
 * TokenService, each held as a Provider and resolved only inside get(). The factories for
 * BlockingTokenRefresher, CheckAuthorizationInterceptor and AuthClient in this document all take a
 * TokenClient Provider.
 */
package io.parking.core.data.auth;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TokenClient_Factory implements Factory<TokenClient> {
  private final Provider<Context> contextProvider;

  private final Provider<TokenRepository> tokenRepositoryProvider;

  private final Provider<TokenService> tokenServiceProvider;

  public TokenClient_Factory(Provider<Context> contextProvider,
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<TokenService> tokenServiceProvider) {
    this.contextProvider = contextProvider;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.tokenServiceProvider = tokenServiceProvider;
  }

  public static TokenClient_Factory create(Provider<Context> contextProvider,
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<TokenService> tokenServiceProvider) {
    return new TokenClient_Factory(contextProvider, tokenRepositoryProvider, tokenServiceProvider);
  }

  public static TokenClient newInstance(Context context, TokenRepository tokenRepository,
      TokenService tokenService) {
    return new TokenClient(context, tokenRepository, tokenService);
  }

  @Override
  public TokenClient get() {
    // Resolves the Context, then the repository, then the service, in left-to-right argument
    // order, and builds a new TokenClient on every call.
    return newInstance(contextProvider.get(), tokenRepositoryProvider.get(), tokenServiceProvider.get());
  }
}
