/*
 * Creates TokenRepositoryImpl objects for Dagger over the SharedPreferences supplied by the stored
 * Provider. It mirrors the PCI token repository factory and differs only in the type it builds.
 */
package io.parking.core.data.auth;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TokenRepositoryImpl_Factory implements Factory<TokenRepositoryImpl> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public TokenRepositoryImpl_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static TokenRepositoryImpl_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new TokenRepositoryImpl_Factory(sharedPreferencesProvider);
  }

  public static TokenRepositoryImpl newInstance(SharedPreferences sharedPreferences) {
    return new TokenRepositoryImpl(sharedPreferences);
  }

  @Override
  public TokenRepositoryImpl get() {
    // Constructs a new repository on every call rather than returning a cached one.
    return newInstance(sharedPreferencesProvider.get());
  }
}
