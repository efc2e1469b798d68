package app.di2;

import dagger.internal.Factory;

import io.parking.core.data.api.AuthorizationEventProvider;

import dagger.internal.Preconditions;

public final class AuthorizationEventProviderFactory implements Factory<AuthorizationEventProvider> {
    private final AppComponent module;

    public AuthorizationEventProviderFactory(AppComponent module) {
        this.module = module;
    }

    @Override
    public AuthorizationEventProvider get() {
        return provideAuthorizationEventProvider(module);
    }

    public static AuthorizationEventProviderFactory create(AppComponent module) {
        return new AuthorizationEventProviderFactory(module);
    }

    public static AuthorizationEventProvider provideAuthorizationEventProvider(AppComponent instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideAuthorizationEventProvider());
    }
}
