/*
 * Supplies a String taken from DataModule.provideApiKey with no inputs, and throws a
 * NullPointerException if the module returns null. Like the other String factories here, the
 * component's wiring decides where it is injected.
 */
package app.di2;

public final class ThirdStringFactory implements dagger.internal.Factory<String> {
    private final DataModule module;

    public ThirdStringFactory(DataModule dataModule) {
        this.module = dataModule;
    }

    public static ThirdStringFactory create(DataModule dataModule) {
        return new ThirdStringFactory(dataModule);
    }

    public static String provideThirdString(DataModule dataModule) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(dataModule.provideApiKey());
    }

    @Override
    public String get() {
        return provideThirdString(this.module);
    }
}
