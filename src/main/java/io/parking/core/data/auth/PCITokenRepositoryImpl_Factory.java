/*
 * Creates PCITokenRepositoryImpl objects for Dagger, backed by the Android SharedPreferences that
 * the stored Provider supplies at get() time.
 */
package io.parking.core.data.auth;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PCITokenRepositoryImpl_Factory implements Factory<PCITokenRepositoryImpl> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PCITokenRepositoryImpl_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static PCITokenRepositoryImpl_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PCITokenRepositoryImpl_Factory(sharedPreferencesProvider);
  }

  public static PCITokenRepositoryImpl newInstance(SharedPreferences sharedPreferences) {
    return new PCITokenRepositoryImpl(sharedPreferences);
  }

  @Override
  public PCITokenRepositoryImpl get() {
    // Each call constructs a new repository over whatever SharedPreferences the Provider yields,
    // so two calls produce two separate repository objects.
    return newInstance(sharedPreferencesProvider.get());
  }
}
