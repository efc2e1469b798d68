/*
 * Builds a Retrofit through NetworkModule.provideRetrofitBasic from a Context, a
 * GsonConverterFactory and an OkHttpClient. It is the only Retrofit factory here that passes no
 * call adapter factories to the module. The OkHttpClient provider decides which client variant,
 * and so which interceptors, back the requests. get() resolves context, converter and client in
 * that order and forwards them to the static provideRetrofit.
 */
package app.di2;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import dagger.internal.Preconditions;

public final class RetrofitFactory implements Factory<Retrofit> {
    private final NetworkModule module;
    private final Provider<Context> contextProvider;
    private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;

    /**
     * The constructor spells out javax.inject.Provider, which is the same type as the imported
     * Provider used by the fields and create().
     */
    public RetrofitFactory(NetworkModule module,
                           javax.inject.Provider<Context> contextProvider,
                           javax.inject.Provider<GsonConverterFactory> gsonConverterFactoryProvider,
                           javax.inject.Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public Retrofit get() {
        return provideRetrofit(module,
            contextProvider.get(),
            gsonConverterFactoryProvider.get(),
            okHttpClientProvider.get());
    }

    public static RetrofitFactory create(NetworkModule module,
                                         Provider<Context> contextProvider,
                                         Provider<GsonConverterFactory> gsonConverterFactoryProvider,
                                         Provider<OkHttpClient> okHttpClientProvider) {
        return new RetrofitFactory(module, contextProvider, gsonConverterFactoryProvider, okHttpClientProvider);
    }

    /**
     * Applies Dagger's non-null check to the module result, so a null Retrofit throws at
     * injection.
     */
    public static Retrofit provideRetrofit(NetworkModule instance, Context context, GsonConverterFactory gsonConverter, OkHttpClient client) {
        return Preconditions.checkNotNullFromProvides(instance.provideRetrofitBasic(context, gsonConverter, client));
    }
}
