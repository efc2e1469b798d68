/*
 * Builds the authorized OkHttpClient through HttpClientModule.createAuthorizedClient. It passes
 * the shared Context, Cache and GlobalHeaderInterceptor plus two authorization interceptors: one
 * that adds an authorization header and one that checks authorization. Every input is a provider
 * resolved only inside get(), after which the static provideOkHttpClient calls the module and
 * applies the non-null check. The two interceptors have distinct types, so swapping their
 * arguments fails to compile. The order in which the client applies them is set inside
 * createAuthorizedClient.
 */
package app.di2;

import android.content.Context;

import dagger.internal.Factory;

import io.parking.core.data.api.AddAuthorizationHeaderInterceptor;
import io.parking.core.data.api.CheckAuthorizationInterceptor;
import io.parking.core.data.api.GlobalHeaderInterceptor;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;

public final class OkHttpClientWithAuthFactory implements Factory<OkHttpClient> {
   private final HttpClientModule module;
   private final Provider<Context> contextProvider;
   private final Provider<Cache> cacheProvider;
   private final Provider<GlobalHeaderInterceptor> globalHeaderInterceptorProvider;
   /**
    * Supplies the header-adding interceptor. Together with the checking interceptor below, these
    * two are what set this client apart from the basic one.
    */
   private final Provider<AddAuthorizationHeaderInterceptor> addAuthorizationHeaderInterceptorProvider;
   private final Provider<CheckAuthorizationInterceptor> checkAuthorizationInterceptorProvider;

   public OkHttpClientWithAuthFactory(HttpClientModule module,
                                      Provider<Context> contextProvider,
                                      Provider<Cache> cacheProvider,
                                      Provider<GlobalHeaderInterceptor> globalHeaderInterceptorProvider,
                                      Provider<AddAuthorizationHeaderInterceptor> addAuthorizationHeaderInterceptorProvider,
                                      Provider<CheckAuthorizationInterceptor> checkAuthorizationInterceptorProvider) {
       this.module = module;
       this.contextProvider = contextProvider;
       this.cacheProvider = cacheProvider;
       this.globalHeaderInterceptorProvider = globalHeaderInterceptorProvider;
       this.addAuthorizationHeaderInterceptorProvider = addAuthorizationHeaderInterceptorProvider;
       this.checkAuthorizationInterceptorProvider = checkAuthorizationInterceptorProvider;
    }

   /**
    * All five providers are resolved in declaration order on each call, and an exception from any
    * of them aborts the build before the module runs.
    */
   @Override
   public OkHttpClient get() {
         return provideOkHttpClient(module,
           contextProvider.get(),
           cacheProvider.get(),
           globalHeaderInterceptorProvider.get(),
           addAuthorizationHeaderInterceptorProvider.get(),
           checkAuthorizationInterceptorProvider.get());
   }
    
   public static OkHttpClientWithAuthFactory create(HttpClientModule module, Provider<Context> contextProvider, Provider<Cache> cacheProvider, Provider<GlobalHeaderInterceptor> globalHeaderInterceptorProvider, Provider<AddAuthorizationHeaderInterceptor> addAuthorizationHeaderInterceptorProvider, Provider<CheckAuthorizationInterceptor> checkAuthorizationInterceptorProvider) {
      return new OkHttpClientWithAuthFactory(module, contextProvider, cacheProvider, globalHeaderInterceptorProvider, addAuthorizationHeaderInterceptorProvider, checkAuthorizationInterceptorProvider);
   }
    
   /**
    * A null from createAuthorizedClient becomes a NullPointerException here, so consumers never
    * receive a null client.
    */
   public static OkHttpClient provideOkHttpClient(HttpClientModule instance, Context context, Cache cache, GlobalHeaderInterceptor globalHeaderInterceptor, AddAuthorizationHeaderInterceptor addAuthorizationHeaderInterceptor, CheckAuthorizationInterceptor checkAuthorizationInterceptor) {
      return Preconditions.checkNotNullFromProvides(instance.createAuthorizedClient(context, cache, globalHeaderInterceptor, addAuthorizationHeaderInterceptor, checkAuthorizationInterceptor));
   }
}
