package app.di2;

import android.content.SharedPreferences;

import io.parking.core.data.auth.TokenRepository;

public final class TokenRepositoryFactory implements v8.d_2<TokenRepository> {
    private final DataModule module;
    private final pb.a_2<SharedPreferences> preferencesProvider;

    public TokenRepositoryFactory(DataModule dataModule, pb.a_2<SharedPreferences> provider) {
        this.module = dataModule;
        this.preferencesProvider = provider;
    }

    public static TokenRepositoryFactory create(DataModule dataModule, pb.a_2<SharedPreferences> provider) {
        return new TokenRepositoryFactory(dataModule, provider);
    }

    public static TokenRepository provideTokenRepository(DataModule dataModule, SharedPreferences sharedPreferences) {
        return v8.g_2.e(dataModule.tokenRepository(sharedPreferences));
    }

    @Override
    public TokenRepository get() {
        return provideTokenRepository(this.module, this.preferencesProvider.get());
    }
}
