package app.di2;

public final class ThirdStringFactory implements v8.d_2<String> {
    private final DataModule module;

    public ThirdStringFactory(DataModule dataModule) {
        this.module = dataModule;
    }

    public static ThirdStringFactory create(DataModule dataModule) {
        return new ThirdStringFactory(dataModule);
    }

    public static String provideThirdString(DataModule dataModule) {
        return v8.g_2.e(dataModule.thirdString());
    }

    @Override
    public String get() {
        return provideThirdString(this.module);
    }
}
