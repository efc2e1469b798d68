/*
 * Supplies a String from DataModule.providePreferencesName, which takes no inputs, and throws a
 * NullPointerException if the module returns null. Several factories here provide plain String, so
 * the component's wiring decides which one reaches a given injection point.
 */
package app.di2;

public final class KeyedStringFactory implements dagger.internal.Factory<String> {
    private final DataModule module;

    public KeyedStringFactory(DataModule dataModule) {
        this.module = dataModule;
    }

    public static KeyedStringFactory create(DataModule dataModule) {
        return new KeyedStringFactory(dataModule);
    }

    public static String provideKeyedString(DataModule dataModule) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(dataModule.providePreferencesName());
    }

    @Override
    public String get() {
        return provideKeyedString(this.module);
    }
}
