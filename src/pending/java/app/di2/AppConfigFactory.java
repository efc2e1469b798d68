package app.di2;

import io.parking.core.config.AppSettingsProvider;

public final class AppConfigFactory implements v8.d_2<AppSettingsProvider> {
    private final DataModule module;
    private final pb.a_2<com.google.firebase.remoteconfig.a_2> remoteConfigProvider;

    public AppConfigFactory(DataModule dataModule, pb.a_2<com.google.firebase.remoteconfig.a_2> provider) {
        this.module = dataModule;
        this.remoteConfigProvider = provider;
    }

    public static AppConfigFactory create(DataModule dataModule, pb.a_2<com.google.firebase.remoteconfig.a_2> provider) {
        return new AppConfigFactory(dataModule, provider);
    }

    public static AppSettingsProvider provideAppConfig(DataModule dataModule, com.google.firebase.remoteconfig.a_2 remoteConfig) {
        return v8.g_2.e(dataModule.appConfig(remoteConfig));
    }

    @Override
    public AppSettingsProvider get() {
        return provideAppConfig(this.module, this.remoteConfigProvider.get());
    }
}
