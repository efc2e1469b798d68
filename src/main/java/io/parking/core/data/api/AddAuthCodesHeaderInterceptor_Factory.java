/*
 * Creates AddAuthCodesHeaderInterceptor objects for Dagger, wiring each one to the TokenRepository
 * that the stored Provider yields at the moment get() runs.
 */
package io.parking.core.data.api;

import io.parking.core.data.auth.TokenRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AddAuthCodesHeaderInterceptor_Factory implements Factory<AddAuthCodesHeaderInterceptor> {
  /**
   * Kept as a Provider so the repository is not resolved when the factory is built, only when an
   * interceptor is requested.
   */
  private final Provider<TokenRepository> tokenRepositoryProvider;

  public AddAuthCodesHeaderInterceptor_Factory(Provider<TokenRepository> tokenRepositoryProvider) {
    this.tokenRepositoryProvider = tokenRepositoryProvider;
  }

  public static AddAuthCodesHeaderInterceptor_Factory create(
      Provider<TokenRepository> tokenRepositoryProvider) {
    return new AddAuthCodesHeaderInterceptor_Factory(tokenRepositoryProvider);
  }

  public static AddAuthCodesHeaderInterceptor newInstance(TokenRepository tokenRepository) {
    return new AddAuthCodesHeaderInterceptor(tokenRepository);
  }

  @Override
  public AddAuthCodesHeaderInterceptor get() {
    return newInstance(tokenRepositoryProvider.get());
  }
}
