/*
 * Supplies a new AppExecutors on each get(). Because it has no dependencies, one factory object is
 * shared by every create() call.
 */
package io.parking.core.data;

import dagger.internal.Factory;

public final class AppExecutors_Factory implements Factory<AppExecutors> {
  @Override
  public AppExecutors get() {
    return newInstance();
  }

  public static AppExecutors_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppExecutors newInstance() {
    return new AppExecutors();
  }

  /**
   * The JVM initializes this holder class on first use of create(), so the single factory is built
   * lazily and only once.
   */
  private static final class InstanceHolder {
    private static final AppExecutors_Factory INSTANCE = new AppExecutors_Factory();
  }
}
