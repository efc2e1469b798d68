package app.di2;

import dagger.internal.Factory;

import session.SessionManager2;

import dagger.internal.Preconditions;

public final class SessionManagerFactory implements Factory<SessionManager2> {
    private final AppComponent module;

    public SessionManagerFactory(AppComponent module) {
        this.module = module;
    }

    @Override
    public SessionManager2 get() {
        return provideSessionManager(module);
    }

    public static SessionManagerFactory create(AppComponent module) {
        return new SessionManagerFactory(module);
    }

    public static SessionManager2 provideSessionManager(AppComponent instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideLoggingInterceptor());
    }
}
