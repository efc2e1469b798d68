/*
 * Builds AppResourceReader objects for Dagger injection, passing each one the Android Context that
 * the stored Provider yields when get() runs.
 */
package io.parking.core.config;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AppResourceReader_Factory implements Factory<AppResourceReader> {
  /**
   * Kept as a Provider so the Context is looked up only when a reader is requested, not when the
   * factory is built.
   */
  private final Provider<Context> contextProvider;

  public AppResourceReader_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AppResourceReader_Factory create(Provider<Context> contextProvider) {
    return new AppResourceReader_Factory(contextProvider);
  }

  public static AppResourceReader newInstance(Context context) {
    return new AppResourceReader(context);
  }

  @Override
  public AppResourceReader get() {
    return newInstance(contextProvider.get());
  }
}
