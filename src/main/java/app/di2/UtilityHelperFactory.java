/*
 * Returns the CoroutineContextProvider from DataModule.provideContextProvider, which takes no
 * arguments. PCIPaymentRepositoryFactory takes a provider of this type as its first dependency,
 * and a null from the module throws a NullPointerException here.
 */
package app.di2;

import io.parking.core.utils.CoroutineContextProvider;

public final class UtilityHelperFactory implements dagger.internal.Factory<CoroutineContextProvider> {
    private final DataModule module;

    public UtilityHelperFactory(DataModule dataModule) {
        this.module = dataModule;
    }

    public static UtilityHelperFactory create(DataModule dataModule) {
        return new UtilityHelperFactory(dataModule);
    }

    public static CoroutineContextProvider provideUtilityHelper(DataModule dataModule) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(dataModule.provideContextProvider());
    }

    @Override
    public CoroutineContextProvider get() {
        return provideUtilityHelper(this.module);
    }
}
