/*
 * Supplies the FirebaseRemoteConfig from DataModule.provideRemoteConfig, which takes no inputs.
 * AppConfigFactory takes a provider of this type to build the AppSettingsProvider, and a null from
 * the module fails here with a NullPointerException.
 */
package app.di2;

public final class RemoteConfigFactory implements dagger.internal.Factory<com.google.firebase.remoteconfig.FirebaseRemoteConfig> {
    private final DataModule module;

    public RemoteConfigFactory(DataModule dataModule) {
        this.module = dataModule;
    }

    public static RemoteConfigFactory create(DataModule dataModule) {
        return new RemoteConfigFactory(dataModule);
    }

    public static com.google.firebase.remoteconfig.FirebaseRemoteConfig provideRemoteConfig(DataModule dataModule) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(dataModule.provideRemoteConfig());
    }

    @Override
    public com.google.firebase.remoteconfig.FirebaseRemoteConfig get() {
        return provideRemoteConfig(this.module);
    }
}
