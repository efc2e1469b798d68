/*
 * Builds the basic OkHttpClient through HttpClientModule.createBasicClient from a Context, an HTTP
 * Cache and a GlobalHeaderInterceptor. Among the client factories alongside it, this is the one
 * that passes no authorization or token interceptor. get() resolves the three providers and
 * forwards the results to the static provideOkHttpClient, which callers holding concrete instances
 * can also use directly.
 */
package app.di2;

import android.content.Context;

import dagger.internal.Factory;

import io.parking.core.data.api.GlobalHeaderInterceptor;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
    private final HttpClientModule module;
    private final Provider<Context> contextProvider;
    /**
     * Every client factory here injects the same Cache type, so whether they share one Cache
     * instance depends on how that provider is bound.
     */
    private final Provider<Cache> cacheProvider;
    private final Provider<GlobalHeaderInterceptor> globalHeaderInterceptorProvider;

    public OkHttpClientFactory(HttpClientModule module,
                               Provider<Context> contextProvider,
                               Provider<Cache> cacheProvider,
                               Provider<GlobalHeaderInterceptor> globalHeaderInterceptorProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.cacheProvider = cacheProvider;
        this.globalHeaderInterceptorProvider = globalHeaderInterceptorProvider;
    }

    /**
     * Providers are resolved in the order context, cache, header interceptor. One that throws
     * stops the build before the module is reached.
     */
    @Override
    public OkHttpClient get() {
        return provideOkHttpClient(module,
            contextProvider.get(),
            cacheProvider.get(),
            globalHeaderInterceptorProvider.get());
    }

    public static OkHttpClientFactory create(HttpClientModule module,
                                             Provider<Context> contextProvider,
                                             Provider<Cache> cacheProvider,
                                             Provider<GlobalHeaderInterceptor> globalHeaderInterceptorProvider) {
        return new OkHttpClientFactory(module, contextProvider, cacheProvider, globalHeaderInterceptorProvider);
    }

    public static OkHttpClient provideOkHttpClient(HttpClientModule instance,
                                                   Context context,
                                                   Cache cache,
                                                   GlobalHeaderInterceptor globalHeaderInterceptor) {
        return Preconditions.checkNotNullFromProvides(instance.createBasicClient(context, cache, globalHeaderInterceptor));
    }
}
