package app.di2;

import io.parking.core.config.AppSettingsProvider;

public final class AppConfigFactory implements dagger.internal.Factory<AppSettingsProvider> {
    private final DataModule module;
    private final javax.inject.Provider<com.google.firebase.remoteconfig.a_2> remoteConfigProvider;

    public AppConfigFactory(DataModule dataModule, javax.inject.Provider<com.google.firebase.remoteconfig.a_2> provider) {
        this.module = dataModule;
        this.remoteConfigProvider = provider;
    }

    public static AppConfigFactory create(DataModule dataModule, javax.inject.Provider<com.google.firebase.remoteconfig.a_2> provider) {
        return new AppConfigFactory(dataModule, provider);
    }

    public static AppSettingsProvider provideAppConfig(DataModule dataModule, com.google.firebase.remoteconfig.a_2 remoteConfig) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(dataModule.appConfig(remoteConfig));
    }

    @Override
    public AppSettingsProvider get() {
        return provideAppConfig(this.module, this.remoteConfigProvider.get());
    }
}
