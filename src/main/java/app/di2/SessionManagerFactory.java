/*
 * Supplies a SessionManager2 by returning the result of NetworkModule.provideLoggingInterceptor,
 * with the module as its only input. Whatever that method returns is what injection sites receive
 * as SessionManager2, and a null result throws a NullPointerException.
 */
package app.di2;

import dagger.internal.Factory;

import reporting.SessionManager2;

import dagger.internal.Preconditions;

public final class SessionManagerFactory implements Factory<SessionManager2> {
    private final NetworkModule module;

    public SessionManagerFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public SessionManager2 get() {
        return provideSessionManager(module);
    }

    public static SessionManagerFactory create(NetworkModule module) {
        return new SessionManagerFactory(module);
    }

    public static SessionManager2 provideSessionManager(NetworkModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideLoggingInterceptor());
    }
}
