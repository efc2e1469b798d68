/*
 * Creates AddErrorLoggingInterceptor objects for Dagger, passing each one the Android Context that
 * the stored Provider yields when get() runs.
 */
package io.parking.core.data.api;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AddErrorLoggingInterceptor_Factory implements Factory<AddErrorLoggingInterceptor> {
  private final Provider<Context> contextProvider;

  public AddErrorLoggingInterceptor_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AddErrorLoggingInterceptor_Factory create(Provider<Context> contextProvider) {
    return new AddErrorLoggingInterceptor_Factory(contextProvider);
  }

  /**
   * Lets callers that already hold a Context build the interceptor without going through a
   * Provider.
   */
  public static AddErrorLoggingInterceptor newInstance(Context context) {
    return new AddErrorLoggingInterceptor(context);
  }

  @Override
  public AddErrorLoggingInterceptor get() {
    return newInstance(contextProvider.get());
  }
}
