/*
 * Builds a Retrofit through NetworkModule.provideRetrofitSingle, which receives the widest set of
 * inputs among the Retrofit factories here. Those inputs are a Context, a GsonConverterFactory,
 * LiveData, RxJava2 and Single call adapter factories, and an OkHttpClient. It differs from
 * RetrofitWithCallAdaptersFactory by the added SingleCallAdapterFactory and by the module method
 * it calls. get() resolves all six providers when called and passes the values, in declaration
 * order, to the static provideRetrofit, which callers holding concrete instances can also use.
 */
package app.di2;

import android.content.Context;

import dagger.internal.Factory;

import io.parking.core.data.api.LiveDataCallAdapterFactory;
import io.parking.core.data.api.SingleCallAdapterFactory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import dagger.internal.Preconditions;

public final class RetrofitWithSingleCallAdapterFactory implements Factory<Retrofit> {

    private final NetworkModule module;
    private final Provider<Context> contextProvider;
    private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;
    private final Provider<LiveDataCallAdapterFactory> liveDataCallAdapterFactoryProvider;
    private final Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider;
    /**
     * The SingleCallAdapterFactory provider is the input that sets this factory apart.
     * SingleCallAdapterFactoryProviderFactory supplies that same type from the module.
     */
    private final Provider<SingleCallAdapterFactory> singleCallAdapterFactoryProvider;
    /**
     * The client provider fixes which interceptors back every request made through this Retrofit.
     */
    private final Provider<OkHttpClient> okHttpClientProvider;

    public RetrofitWithSingleCallAdapterFactory(NetworkModule module,
                                                Provider<Context> contextProvider,
                                                Provider<GsonConverterFactory> gsonConverterFactoryProvider,
                                                Provider<LiveDataCallAdapterFactory> liveDataCallAdapterFactoryProvider,
                                                Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider,
                                                Provider<SingleCallAdapterFactory> singleCallAdapterFactoryProvider,
                                                Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
        this.liveDataCallAdapterFactoryProvider = liveDataCallAdapterFactoryProvider;
        this.rxJava2CallAdapterFactoryProvider = rxJava2CallAdapterFactoryProvider;
        this.singleCallAdapterFactoryProvider = singleCallAdapterFactoryProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    /**
     * Each call resolves context, converter, the three adapter factories and then the client, in
     * that order. Nothing is cached, so a second call reaches the module again.
     */
    @Override
    public Retrofit get() {
        return provideRetrofit(module,
            contextProvider.get(),
            gsonConverterFactoryProvider.get(),
            liveDataCallAdapterFactoryProvider.get(),
            rxJava2CallAdapterFactoryProvider.get(),
            singleCallAdapterFactoryProvider.get(),
            okHttpClientProvider.get());
    }

    public static RetrofitWithSingleCallAdapterFactory create(NetworkModule module,
                                                              Provider<Context> contextProvider,
                                                              Provider<GsonConverterFactory> gsonConverterFactoryProvider,
                                                              Provider<LiveDataCallAdapterFactory> liveDataCallAdapterFactoryProvider,
                                                              Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider,
                                                              Provider<SingleCallAdapterFactory> singleCallAdapterFactoryProvider,
                                                              Provider<OkHttpClient> okHttpClientProvider) {
        return new RetrofitWithSingleCallAdapterFactory(module,
            contextProvider,
            gsonConverterFactoryProvider,
            liveDataCallAdapterFactoryProvider,
            rxJava2CallAdapterFactoryProvider,
            singleCallAdapterFactoryProvider,
            okHttpClientProvider);
    }

    /**
     * If the module adds the three adapter factories to a Retrofit builder, Retrofit tries call
     * adapter factories in the order they were added and uses the first that accepts a method's
     * return type. That order inside provideRetrofitSingle therefore decides any overlaps. A null
     * result throws through the provides check.
     */
    public static Retrofit provideRetrofit(NetworkModule instance, Context context, GsonConverterFactory gsonConverter, LiveDataCallAdapterFactory liveDataCallAdapterFactory, RxJava2CallAdapterFactory rxJava2CallAdapterFactory, SingleCallAdapterFactory singleCallAdapterFactory, OkHttpClient client) {
        return Preconditions.checkNotNullFromProvides(instance.provideRetrofitSingle(context, gsonConverter, liveDataCallAdapterFactory, rxJava2CallAdapterFactory, singleCallAdapterFactory, client));
    }
}
