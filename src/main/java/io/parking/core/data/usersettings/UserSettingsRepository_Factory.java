/*
 * Supplies UserSettingsRepository objects to Dagger. get() fetches a UserSettingsProvider from the
 * stored Provider and passes it through newInstance to the constructor, so every call produces a
 * fresh repository. newInstance also lets a caller pass a settings provider directly.
 */
package io.parking.core.data.usersettings;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UserSettingsRepository_Factory implements Factory<UserSettingsRepository> {
  private final Provider<UserSettingsProvider> settingsProvider;

  public UserSettingsRepository_Factory(Provider<UserSettingsProvider> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static UserSettingsRepository_Factory create(
      Provider<UserSettingsProvider> settingsProvider) {
    return new UserSettingsRepository_Factory(settingsProvider);
  }

  public static UserSettingsRepository newInstance(UserSettingsProvider settingsProvider) {
    return new UserSettingsRepository(settingsProvider);
  }

  @Override
  public UserSettingsRepository get() {
    return newInstance(settingsProvider.get());
  }
}
