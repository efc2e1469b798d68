/*
 * Creates SharedPrefsUserSettingsProvider objects for Dagger. On every get() it asks the stored
 * Provider for a NotificationQueue and hands it to the constructor through newInstance. Nothing is
 * cached, so each get() yields a new settings provider.
 */
package io.parking.core.data.usersettings;

import io.parking.core.utils.NotificationQueue;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SharedPrefsUserSettingsProvider_Factory implements Factory<SharedPrefsUserSettingsProvider> {
  private final Provider<NotificationQueue> sharedPrefsProvider;

  public SharedPrefsUserSettingsProvider_Factory(
      Provider<NotificationQueue> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static SharedPrefsUserSettingsProvider_Factory create(
      Provider<NotificationQueue> sharedPrefsProvider) {
    return new SharedPrefsUserSettingsProvider_Factory(sharedPrefsProvider);
  }

  public static SharedPrefsUserSettingsProvider newInstance(
      NotificationQueue sharedPrefs) {
    return new SharedPrefsUserSettingsProvider(sharedPrefs);
  }

  @Override
  public SharedPrefsUserSettingsProvider get() {
    return newInstance(sharedPrefsProvider.get());
  }
}
