/*
 * Creates the PCITokenRepository by passing the SharedPreferences from the injected provider to
 * DataModule.providePciTokenRepository. TokenRepositoryFactory takes the same preferences type, so
 * whether both repositories share one preferences instance depends on the provider each one is
 * given.
 */
package app.di2;

import android.content.SharedPreferences;

import io.parking.core.data.auth.PCITokenRepository;

public final class PCITokenRepositoryFactory implements dagger.internal.Factory<PCITokenRepository> {
    private final DataModule module;
    private final javax.inject.Provider<SharedPreferences> preferencesProvider;

    public PCITokenRepositoryFactory(DataModule dataModule, javax.inject.Provider<SharedPreferences> provider) {
        this.module = dataModule;
        this.preferencesProvider = provider;
    }

    public static PCITokenRepositoryFactory create(DataModule dataModule, javax.inject.Provider<SharedPreferences> provider) {
        return new PCITokenRepositoryFactory(dataModule, provider);
    }

    public static PCITokenRepository providePCITokenRepository(DataModule dataModule, SharedPreferences sharedPreferences) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(dataModule.providePciTokenRepository(sharedPreferences));
    }

    @Override
    public PCITokenRepository get() {
        return providePCITokenRepository(this.module, this.preferencesProvider.get());
    }
}
