/*
 * Builds an OkHttpClient through HttpClientModule.createPciClient from the shared Context, Cache
 * and GlobalHeaderInterceptor plus an AddPCITokenAuthHeaderInterceptor. The PCI token interceptor
 * is the only input separating it from the basic client, and it takes neither of the interceptors
 * given to the authorized client. get() resolves each provider at call time and forwards the
 * values to the static provideOkHttpClient.
 */
package app.di2;

import android.content.Context;

import dagger.internal.Factory;

import io.parking.core.data.api.AddPCITokenAuthHeaderInterceptor;
import io.parking.core.data.api.GlobalHeaderInterceptor;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;

public final class OkHttpClientWithPciTokenFactory implements Factory<OkHttpClient> {
   private final HttpClientModule module;
   private final Provider<Context> contextProvider;
   private final Provider<Cache> cacheProvider;
   private final Provider<GlobalHeaderInterceptor> globalHeaderInterceptorProvider;
   /**
    * Supplies the PCI token interceptor, which the module receives as its last argument.
    */
   private final Provider<AddPCITokenAuthHeaderInterceptor> addPciTokenAuthHeaderInterceptorProvider;

   public OkHttpClientWithPciTokenFactory(HttpClientModule module,
                                          Provider<Context> contextProvider,
                                          Provider<Cache> cacheProvider,
                                          Provider<GlobalHeaderInterceptor> globalHeaderInterceptorProvider,
                                          Provider<AddPCITokenAuthHeaderInterceptor> addPciTokenAuthHeaderInterceptorProvider) {
       this.module = module;
       this.contextProvider = contextProvider;
       this.cacheProvider = cacheProvider;
       this.globalHeaderInterceptorProvider = globalHeaderInterceptorProvider;
       this.addPciTokenAuthHeaderInterceptorProvider = addPciTokenAuthHeaderInterceptorProvider;
    }

   /**
    * Providers are resolved in declaration order on every call and nothing is cached, so each call
    * reaches createPciClient again.
    */
   @Override
   public OkHttpClient get() {
         return provideOkHttpClient(module,
           contextProvider.get(),
           cacheProvider.get(),
           globalHeaderInterceptorProvider.get(),
           addPciTokenAuthHeaderInterceptorProvider.get());
   }
    
   public static OkHttpClientWithPciTokenFactory create(HttpClientModule module, Provider<Context> contextProvider, Provider<Cache> cacheProvider, Provider<GlobalHeaderInterceptor> globalHeaderInterceptorProvider, Provider<AddPCITokenAuthHeaderInterceptor> addPciTokenAuthHeaderInterceptorProvider) {
      return new OkHttpClientWithPciTokenFactory(module, contextProvider, cacheProvider, globalHeaderInterceptorProvider, addPciTokenAuthHeaderInterceptorProvider);
   }
    
   /**
    * The provides check throws a NullPointerException if the module returns null, instead of
    * passing a null client on.
    */
   public static OkHttpClient provideOkHttpClient(HttpClientModule instance, Context context, Cache cache, GlobalHeaderInterceptor globalHeaderInterceptor, AddPCITokenAuthHeaderInterceptor addPciTokenAuthHeaderInterceptor) {
      return Preconditions.checkNotNullFromProvides(instance.createPciClient(context, cache, globalHeaderInterceptor, addPciTokenAuthHeaderInterceptor));
   }
}
