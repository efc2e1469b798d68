package app.di2;

public final class SecondStringFactory implements v8.d_2<String> {
    private final DataModule module;

    public SecondStringFactory(DataModule dataModule) {
        this.module = dataModule;
    }

    public static SecondStringFactory create(DataModule dataModule) {
        return new SecondStringFactory(dataModule);
    }

    public static String provideSecondString(DataModule dataModule) {
        return v8.g_2.e(dataModule.secondString());
    }

    @Override
    public String get() {
        return provideSecondString(this.module);
    }
}
