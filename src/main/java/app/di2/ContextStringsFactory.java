/*
 * Produces a LegacyUserSettings by calling DataModule.provideSecurePreferences with a Context and
 * two strings, each pulled from its own provider when get() runs. The two string providers share
 * one type, so only their position tells them apart. The constructor's second provider becomes the
 * first string argument, and the third provider becomes the second. Swapping them at create()
 * still compiles but passes the strings in the other order.
 */
package app.di2;

import android.content.Context;

import app.legacy.LegacyUserSettings;

public final class ContextStringsFactory implements dagger.internal.Factory<LegacyUserSettings> {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<String> firstStringProvider;
    private final DataModule module;
    private final javax.inject.Provider<String> secondStringProvider;

    public ContextStringsFactory(DataModule dataModule, javax.inject.Provider<Context> provider, javax.inject.Provider<String> provider2, javax.inject.Provider<String> provider3) {
        this.module = dataModule;
        this.contextProvider = provider;
        this.firstStringProvider = provider2;
        this.secondStringProvider = provider3;
    }

    public static ContextStringsFactory create(DataModule dataModule, javax.inject.Provider<Context> provider, javax.inject.Provider<String> provider2, javax.inject.Provider<String> provider3) {
        return new ContextStringsFactory(dataModule, provider, provider2, provider3);
    }

    public static LegacyUserSettings provideContextStrings(DataModule dataModule, Context context, String str, String str2) {
        // The module method called is provideSecurePreferences. A null result throws a
        // NullPointerException here.
        return dagger.internal.Preconditions.checkNotNullFromProvides(dataModule.provideSecurePreferences(context, str, str2));
    }

    @Override
    public LegacyUserSettings get() {
        // Providers are read in argument order: the context, then the first string, then the
        // second string.
        return provideContextStrings(this.module, this.contextProvider.get(), this.firstStringProvider.get(), this.secondStringProvider.get());
    }
}
