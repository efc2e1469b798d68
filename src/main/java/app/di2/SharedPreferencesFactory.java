/*
 * Produces SharedPreferences by calling DataModule.provideSharedPreferences with a Context and a
 * String, both read from their providers when get() runs. This is the preferences type that both
 * TokenRepositoryFactory and PCITokenRepositoryFactory take through their providers.
 */
package app.di2;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferencesFactory implements dagger.internal.Factory<SharedPreferences> {
    private final javax.inject.Provider<Context> contextProvider;
    private final DataModule module;
    private final javax.inject.Provider<String> stringProvider;

    public SharedPreferencesFactory(DataModule dataModule, javax.inject.Provider<Context> provider, javax.inject.Provider<String> provider2) {
        this.module = dataModule;
        this.contextProvider = provider;
        this.stringProvider = provider2;
    }

    public static SharedPreferencesFactory create(DataModule dataModule, javax.inject.Provider<Context> provider, javax.inject.Provider<String> provider2) {
        return new SharedPreferencesFactory(dataModule, provider, provider2);
    }

    public static SharedPreferences providePreferences(DataModule dataModule, Context context, String str) {
        // A null result throws a NullPointerException here, so the repositories built on these
        // preferences never receive null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(dataModule.provideSharedPreferences(context, str));
    }

    @Override
    public SharedPreferences get() {
        // The context provider is read before the string provider, matching the module method's
        // parameter order.
        return providePreferences(this.module, this.contextProvider.get(), this.stringProvider.get());
    }
}
