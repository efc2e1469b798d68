/*
 * Supplies an AuthorizationEventProvider taken from
 * NetworkModule.provideAuthorizationEventProvider, which needs no other input. Both get() and the
 * static helper end in Dagger's provides check, so a null from the module throws a
 * NullPointerException at injection instead of being injected.
 */
package app.di2;

import dagger.internal.Factory;

import io.parking.core.data.api.AuthorizationEventProvider;

import dagger.internal.Preconditions;

public final class AuthorizationEventProviderFactory implements Factory<AuthorizationEventProvider> {
    private final NetworkModule module;

    public AuthorizationEventProviderFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public AuthorizationEventProvider get() {
        return provideAuthorizationEventProvider(module);
    }

    public static AuthorizationEventProviderFactory create(NetworkModule module) {
        return new AuthorizationEventProviderFactory(module);
    }

    public static AuthorizationEventProvider provideAuthorizationEventProvider(NetworkModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideAuthorizationEventProvider());
    }
}
