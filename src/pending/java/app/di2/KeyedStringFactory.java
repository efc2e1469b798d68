package app.di2;

public final class KeyedStringFactory implements v8.d_2<String> {
    private final DataModule module;

    public KeyedStringFactory(DataModule dataModule) {
        this.module = dataModule;
    }

    public static KeyedStringFactory create(DataModule dataModule) {
        return new KeyedStringFactory(dataModule);
    }

    public static String provideKeyedString(DataModule dataModule) {
        return v8.g_2.e(dataModule.keyedString());
    }

    @Override
    public String get() {
        return provideKeyedString(this.module);
    }
}
