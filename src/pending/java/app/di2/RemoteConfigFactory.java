package app.di2;

public final class RemoteConfigFactory implements dagger.internal.Factory<com.google.firebase.remoteconfig.a_2> {
    private final DataModule module;

    public RemoteConfigFactory(DataModule dataModule) {
        this.module = dataModule;
    }

    public static RemoteConfigFactory create(DataModule dataModule) {
        return new RemoteConfigFactory(dataModule);
    }

    public static com.google.firebase.remoteconfig.a_2 provideRemoteConfig(DataModule dataModule) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(dataModule.remoteConfig());
    }

    @Override
    public com.google.firebase.remoteconfig.a_2 get() {
        return provideRemoteConfig(this.module);
    }
}
