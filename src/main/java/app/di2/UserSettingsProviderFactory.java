/*
 * Produces a UserSettingsProvider by passing a NotificationQueue to
 * DataModule.provideUserSettingsProvider. The queue comes from utilsProvider and is resolved on
 * each get() call, so the settings provider is tied to whatever NotificationQueue that binding
 * supplies.
 */
package app.di2;

import dagger.internal.Factory;

import io.parking.core.data.usersettings.UserSettingsProvider;
import io.parking.core.utils.NotificationQueue;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class UserSettingsProviderFactory implements Factory<UserSettingsProvider> {
    private final DataModule module;
    private final Provider<NotificationQueue> utilsProvider;

    public UserSettingsProviderFactory(DataModule module, Provider<NotificationQueue> utilsProvider) {
        this.module = module;
        this.utilsProvider = utilsProvider;
    }

    @Override
    public UserSettingsProvider get() {
        return provideUserSettingsProvider(module, utilsProvider.get());
    }

    public static UserSettingsProviderFactory create(DataModule module, Provider<NotificationQueue> utilsProvider) {
        return new UserSettingsProviderFactory(module, utilsProvider);
    }

    /**
     * A null from the module throws a NullPointerException here. Nothing is cached, so each call
     * builds through the module again.
     */
    public static UserSettingsProvider provideUserSettingsProvider(DataModule instance, NotificationQueue utils) {
        return Preconditions.checkNotNullFromProvides(instance.provideUserSettingsProvider(utils));
    }
}
