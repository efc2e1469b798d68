package app.di2;

import io.parking.core.utils.EventBus;

public final class UtilsProviderFactory implements v8.d_2<EventBus> {
    private final DataModule module;

    public UtilsProviderFactory(DataModule dataModule) {
        this.module = dataModule;
    }

    public static UtilsProviderFactory create(DataModule dataModule) {
        return new UtilsProviderFactory(dataModule);
    }

    public static EventBus provideUtils(DataModule dataModule) {
        return v8.g_2.e(dataModule.eventBus());
    }

    @Override
    public EventBus get() {
        return provideUtils(this.module);
    }
}
