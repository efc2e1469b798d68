/*
 * Supplies ConfigRepository objects to Dagger by pairing a SchedulerPool with an
 * AppSettingsProvider. get() pulls one value from each stored Provider and hands both to
 * newInstance, which calls the constructor directly.
 */
package io.parking.core.config;

import io.parking.core.data.SchedulerPool;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ConfigRepository_Factory implements Factory<ConfigRepository> {
  private final Provider<SchedulerPool> schedulerPoolProvider;

  private final Provider<AppSettingsProvider> configSourceProvider;

  public ConfigRepository_Factory(Provider<SchedulerPool> schedulerPoolProvider,
      Provider<AppSettingsProvider> configSourceProvider) {
    this.schedulerPoolProvider = schedulerPoolProvider;
    this.configSourceProvider = configSourceProvider;
  }

  public static ConfigRepository_Factory create(Provider<SchedulerPool> schedulerPoolProvider,
      Provider<AppSettingsProvider> configSourceProvider) {
    return new ConfigRepository_Factory(schedulerPoolProvider, configSourceProvider);
  }

  public static ConfigRepository newInstance(SchedulerPool schedulerPool,
      AppSettingsProvider configSource) {
    return new ConfigRepository(schedulerPool, configSource);
  }

  @Override
  public ConfigRepository get() {
    // Java evaluates arguments left to right, so the scheduler pool is resolved before the
    // settings provider on every call, and each call builds a new repository.
    return newInstance(schedulerPoolProvider.get(), configSourceProvider.get());
  }
}
