/*
 * Builds a Retrofit through NetworkModule.provideRetrofitSecondary from a Context, a
 * GsonConverterFactory, a LiveDataCallAdapterFactory, an RxJava2CallAdapterFactory and an
 * OkHttpClient. Its inputs have exactly the same types as those of
 * RetrofitWithCallAdaptersFactory, and the two differ only in the module method they call.
 * Choosing between them therefore means choosing provideRetrofitSecondary or
 * provideRetrofitLiveData. get() resolves each provider at call time and forwards the values to
 * the static provideRetrofit.
 */
package app.di2;

import android.content.Context;

import dagger.internal.Factory;

import io.parking.core.data.api.LiveDataCallAdapterFactory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import dagger.internal.Preconditions;

public final class RetrofitWithCallAdaptersAltFactory implements Factory<Retrofit> {
    private final NetworkModule module;
    private final Provider<Context> contextProvider;
    private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;
    private final Provider<LiveDataCallAdapterFactory> liveDataCallAdapterFactoryProvider;
    /**
     * The RxJava2 adapter factory is handed to the module next to the LiveData one. What the
     * module does with both is decided in provideRetrofitSecondary.
     */
    private final Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider;
    /**
     * The client provider decides which interceptors back the requests this Retrofit makes.
     */
    private final Provider<OkHttpClient> okHttpClientProvider;

    public RetrofitWithCallAdaptersAltFactory(NetworkModule module,
                                              Provider<Context> contextProvider,
                                              Provider<GsonConverterFactory> gsonConverterFactoryProvider,
                                              Provider<LiveDataCallAdapterFactory> liveDataCallAdapterFactoryProvider,
                                              Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider,
                                              Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
        this.liveDataCallAdapterFactoryProvider = liveDataCallAdapterFactoryProvider;
        this.rxJava2CallAdapterFactoryProvider = rxJava2CallAdapterFactoryProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    /**
     * Providers are resolved in parameter order, context first and client last, on every call.
     * This class keeps no Retrofit, so repeated calls reach the module again.
     */
    @Override
    public Retrofit get() {
        return provideRetrofit(module,
            contextProvider.get(),
            gsonConverterFactoryProvider.get(),
            liveDataCallAdapterFactoryProvider.get(),
            rxJava2CallAdapterFactoryProvider.get(),
            okHttpClientProvider.get());
    }

    public static RetrofitWithCallAdaptersAltFactory create(NetworkModule module,
                                                            Provider<Context> contextProvider,
                                                            Provider<GsonConverterFactory> gsonConverterFactoryProvider,
                                                            Provider<LiveDataCallAdapterFactory> liveDataCallAdapterFactoryProvider,
                                                            Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider,
                                                            Provider<OkHttpClient> okHttpClientProvider) {
        return new RetrofitWithCallAdaptersAltFactory(module,
            contextProvider,
            gsonConverterFactoryProvider,
            liveDataCallAdapterFactoryProvider,
            rxJava2CallAdapterFactoryProvider,
            okHttpClientProvider);
    }

    /**
     * If the module registers both adapters on a Retrofit builder, Retrofit consults call adapter
     * factories in the order they were added, so that order decides which adapter handles a return
     * type both accept. A null result throws through the provides check.
     */
    public static Retrofit provideRetrofit(NetworkModule instance, Context context, GsonConverterFactory gsonConverter, LiveDataCallAdapterFactory liveDataCallAdapterFactory, RxJava2CallAdapterFactory rxJava2CallAdapterFactory, OkHttpClient client) {
        return Preconditions.checkNotNullFromProvides(instance.provideRetrofitSecondary(context, gsonConverter, liveDataCallAdapterFactory, rxJava2CallAdapterFactory, client));
    }
}
