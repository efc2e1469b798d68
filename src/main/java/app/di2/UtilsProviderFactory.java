/*
 * Supplies the EventBus that DataModule.provideAppUtils returns. That method takes no arguments
 * and is named differently from the type, and a null result throws a NullPointerException.
 */
package app.di2;

import io.parking.core.utils.EventBus;

public final class UtilsProviderFactory implements dagger.internal.Factory<EventBus> {
    private final DataModule module;

    public UtilsProviderFactory(DataModule dataModule) {
        this.module = dataModule;
    }

    public static UtilsProviderFactory create(DataModule dataModule) {
        return new UtilsProviderFactory(dataModule);
    }

    public static EventBus provideUtils(DataModule dataModule) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(dataModule.provideAppUtils());
    }

    @Override
    public EventBus get() {
        return provideUtils(this.module);
    }
}
