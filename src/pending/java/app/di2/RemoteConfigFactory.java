package app.di2;

public final class RemoteConfigFactory implements v8.d_2<com.google.firebase.remoteconfig.a_2> {
    private final DataModule module;

    public RemoteConfigFactory(DataModule dataModule) {
        this.module = dataModule;
    }

    public static RemoteConfigFactory create(DataModule dataModule) {
        return new RemoteConfigFactory(dataModule);
    }

    public static com.google.firebase.remoteconfig.a_2 provideRemoteConfig(DataModule dataModule) {
        return v8.g_2.e(dataModule.remoteConfig());
    }

    @Override
    public com.google.firebase.remoteconfig.a_2 get() {
        return provideRemoteConfig(this.module);
    }
}
