/*
 * Builds an OkHttpClient through HttpClientModule.createAuthCodesClient. It gives the module the
 * same Context, Cache and GlobalHeaderInterceptor as the basic client, plus an
 * AddAuthCodesHeaderInterceptor. All inputs arrive as providers and are resolved only when get()
 * runs, then forwarded to the static provideOkHttpClient. How the extra interceptor is placed in
 * the client is decided inside the module method.
 */
package app.di2;

import android.content.Context;

import dagger.internal.Factory;

import io.parking.core.data.api.AddAuthCodesHeaderInterceptor;
import io.parking.core.data.api.GlobalHeaderInterceptor;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;

public final class OkHttpClientWithAuthCodesFactory implements Factory<OkHttpClient> {
   private final HttpClientModule module;
   private final Provider<Context> contextProvider;
   private final Provider<Cache> cacheProvider;
   private final Provider<GlobalHeaderInterceptor> globalHeaderInterceptorProvider;
   /**
    * This is the only input that differs from OkHttpClientFactory, and the module receives it as
    * the last argument.
    */
   private final Provider<AddAuthCodesHeaderInterceptor> addAuthCodesHeaderInterceptorProvider;

   public OkHttpClientWithAuthCodesFactory(HttpClientModule module,
                                           Provider<Context> contextProvider,
                                           Provider<Cache> cacheProvider,
                                           Provider<GlobalHeaderInterceptor> globalHeaderInterceptorProvider,
                                           Provider<AddAuthCodesHeaderInterceptor> addAuthCodesHeaderInterceptorProvider) {
       this.module = module;
       this.contextProvider = contextProvider;
       this.cacheProvider = cacheProvider;
       this.globalHeaderInterceptorProvider = globalHeaderInterceptorProvider;
       this.addAuthCodesHeaderInterceptorProvider = addAuthCodesHeaderInterceptorProvider;
    }

   /**
    * Each call resolves all four providers in declaration order and calls the module again,
    * keeping no client.
    */
   @Override
   public OkHttpClient get() {
         return provideOkHttpClient(module,
           contextProvider.get(),
           cacheProvider.get(),
           globalHeaderInterceptorProvider.get(),
           addAuthCodesHeaderInterceptorProvider.get());
   }
    
   public static OkHttpClientWithAuthCodesFactory create(HttpClientModule module, Provider<Context> contextProvider, Provider<Cache> cacheProvider, Provider<GlobalHeaderInterceptor> globalHeaderInterceptorProvider, Provider<AddAuthCodesHeaderInterceptor> addAuthCodesHeaderInterceptorProvider) {
      return new OkHttpClientWithAuthCodesFactory(module, contextProvider, cacheProvider, globalHeaderInterceptorProvider, addAuthCodesHeaderInterceptorProvider);
   }
    
   /**
    * Dagger's provides check turns a null client from the module into a NullPointerException
    * rather than an injected null.
    */
   public static OkHttpClient provideOkHttpClient(HttpClientModule instance, Context context, Cache cache, GlobalHeaderInterceptor globalHeaderInterceptor, AddAuthCodesHeaderInterceptor addAuthCodesHeaderInterceptor) {
      return Preconditions.checkNotNullFromProvides(instance.createAuthCodesClient(context, cache, globalHeaderInterceptor, addAuthCodesHeaderInterceptor));
   }
}
