/*
 * Creates AddPCITokenAuthHeaderInterceptor objects for Dagger. Unlike the two other header
 * interceptors here that take a TokenRepository, this one depends on a PCITokenRepository.
 */
package io.parking.core.data.api;

import io.parking.core.data.auth.PCITokenRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AddPCITokenAuthHeaderInterceptor_Factory implements Factory<AddPCITokenAuthHeaderInterceptor> {
  /**
   * Resolved once per get() call, so each interceptor receives whatever repository the Provider
   * yields at that moment.
   */
  private final Provider<PCITokenRepository> tokenRepositoryProvider;

  public AddPCITokenAuthHeaderInterceptor_Factory(
      Provider<PCITokenRepository> tokenRepositoryProvider) {
    this.tokenRepositoryProvider = tokenRepositoryProvider;
  }

  public static AddPCITokenAuthHeaderInterceptor_Factory create(
      Provider<PCITokenRepository> tokenRepositoryProvider) {
    return new AddPCITokenAuthHeaderInterceptor_Factory(tokenRepositoryProvider);
  }

  public static AddPCITokenAuthHeaderInterceptor newInstance(
      PCITokenRepository tokenRepository) {
    return new AddPCITokenAuthHeaderInterceptor(tokenRepository);
  }

  @Override
  public AddPCITokenAuthHeaderInterceptor get() {
    return newInstance(tokenRepositoryProvider.get());
  }
}
