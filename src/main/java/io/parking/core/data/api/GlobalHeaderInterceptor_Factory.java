/*
 * Supplies a new GlobalHeaderInterceptor on each get(). Because the interceptor takes no
 * dependencies, a single factory object, created lazily in InstanceHolder, is shared by every
 * create() call.
 */
package io.parking.core.data.api;

import dagger.internal.Factory;

public final class GlobalHeaderInterceptor_Factory implements Factory<GlobalHeaderInterceptor> {
  @Override
  public GlobalHeaderInterceptor get() {
    return newInstance();
  }

  public static GlobalHeaderInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GlobalHeaderInterceptor newInstance() {
    return new GlobalHeaderInterceptor();
  }

  private static final class InstanceHolder {
    private static final GlobalHeaderInterceptor_Factory INSTANCE = new GlobalHeaderInterceptor_Factory();
  }
}
