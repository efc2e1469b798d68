/*
 * Creates the TokenRepository by passing the SharedPreferences from the injected provider to
 * DataModule.provideTokenRepository. PCITokenRepositoryFactory takes the same preferences type,
 * and each get() asks the preferences provider again.
 */
package app.di2;

import android.content.SharedPreferences;

import io.parking.core.data.auth.TokenRepository;

public final class TokenRepositoryFactory implements dagger.internal.Factory<TokenRepository> {
    private final DataModule module;
    private final javax.inject.Provider<SharedPreferences> preferencesProvider;

    public TokenRepositoryFactory(DataModule dataModule, javax.inject.Provider<SharedPreferences> provider) {
        this.module = dataModule;
        this.preferencesProvider = provider;
    }

    public static TokenRepositoryFactory create(DataModule dataModule, javax.inject.Provider<SharedPreferences> provider) {
        return new TokenRepositoryFactory(dataModule, provider);
    }

    public static TokenRepository provideTokenRepository(DataModule dataModule, SharedPreferences sharedPreferences) {
        // checkNotNullFromProvides rejects a null repository with a NullPointerException before it
        // can be injected.
        return dagger.internal.Preconditions.checkNotNullFromProvides(dataModule.provideTokenRepository(sharedPreferences));
    }

    @Override
    public TokenRepository get() {
        return provideTokenRepository(this.module, this.preferencesProvider.get());
    }
}
