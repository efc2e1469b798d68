/*
 * Supplies a new AppSchedulerPool on each get(). Because it takes no dependencies, one factory
 * object is shared by every create() call.
 */
package io.parking.core.data;

import dagger.internal.Factory;

public final class AppSchedulerPool_Factory implements Factory<AppSchedulerPool> {
  @Override
  public AppSchedulerPool get() {
    return newInstance();
  }

  public static AppSchedulerPool_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppSchedulerPool newInstance() {
    return new AppSchedulerPool();
  }

  /**
   * Initialized by the JVM on first access, so INSTANCE is created once, lazily.
   */
  private static final class InstanceHolder {
    private static final AppSchedulerPool_Factory INSTANCE = new AppSchedulerPool_Factory();
  }
}
