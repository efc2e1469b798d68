/*
 * Creates BlockingTokenRefresher objects for Dagger, each built around the TokenClient that the
 * stored Provider yields when get() runs.
 */
package io.parking.core.data.auth;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BlockingTokenRefresher_Factory implements Factory<BlockingTokenRefresher> {
  private final Provider<TokenClient> tokenClientProvider;

  public BlockingTokenRefresher_Factory(Provider<TokenClient> tokenClientProvider) {
    this.tokenClientProvider = tokenClientProvider;
  }

  public static BlockingTokenRefresher_Factory create(Provider<TokenClient> tokenClientProvider) {
    return new BlockingTokenRefresher_Factory(tokenClientProvider);
  }

  /**
   * Accepts a TokenClient that is already resolved, so a refresher can be built without a
   * Provider, for example in a test.
   */
  public static BlockingTokenRefresher newInstance(TokenClient tokenClient) {
    return new BlockingTokenRefresher(tokenClient);
  }

  @Override
  public BlockingTokenRefresher get() {
    return newInstance(tokenClientProvider.get());
  }
}
