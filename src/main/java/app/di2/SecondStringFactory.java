/*
 * Supplies a String from DataModule.provideSettingsName and rejects null with a
 * NullPointerException. Like the other String factories here, it differs from them only in how the
 * component wires it.
 */
package app.di2;

public final class SecondStringFactory implements dagger.internal.Factory<String> {
    private final DataModule module;

    public SecondStringFactory(DataModule dataModule) {
        this.module = dataModule;
    }

    public static SecondStringFactory create(DataModule dataModule) {
        return new SecondStringFactory(dataModule);
    }

    public static String provideSecondString(DataModule dataModule) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(dataModule.provideSettingsName());
    }

    @Override
    public String get() {
        return provideSecondString(this.module);
    }
}
