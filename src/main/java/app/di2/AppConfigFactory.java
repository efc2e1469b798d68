/*
 * Supplies an AppSettingsProvider to Dagger by passing a FirebaseRemoteConfig, taken from the
 * injected provider, to DataModule.provideAppConfig. get() delegates to the static
 * provideAppConfig, so a component that already holds a config instance can call that method
 * directly without the factory.
 */
package app.di2;

import io.parking.core.config.AppSettingsProvider;

public final class AppConfigFactory implements dagger.internal.Factory<AppSettingsProvider> {
    private final DataModule module;
    private final javax.inject.Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig> remoteConfigProvider;

    public AppConfigFactory(DataModule dataModule, javax.inject.Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig> provider) {
        this.module = dataModule;
        this.remoteConfigProvider = provider;
    }

    public static AppConfigFactory create(DataModule dataModule, javax.inject.Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig> provider) {
        return new AppConfigFactory(dataModule, provider);
    }

    public static AppSettingsProvider provideAppConfig(DataModule dataModule, com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so no injection site receives a null settings provider.
        return dagger.internal.Preconditions.checkNotNullFromProvides(dataModule.provideAppConfig(remoteConfig));
    }

    @Override
    public AppSettingsProvider get() {
        // The remote config provider is asked on every call, and this factory keeps no instance
        // between calls.
        return provideAppConfig(this.module, this.remoteConfigProvider.get());
    }
}
