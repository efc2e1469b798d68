package app.di2;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferencesFactory implements v8.d_2<SharedPreferences> {
    private final pb.a_2<Context> contextProvider;
    private final DataModule module;
    private final pb.a_2<String> stringProvider;

    public SharedPreferencesFactory(DataModule dataModule, pb.a_2<Context> provider, pb.a_2<String> provider2) {
        this.module = dataModule;
        this.contextProvider = provider;
        this.stringProvider = provider2;
    }

    public static SharedPreferencesFactory create(DataModule dataModule, pb.a_2<Context> provider, pb.a_2<String> provider2) {
        return new SharedPreferencesFactory(dataModule, provider, provider2);
    }

    public static SharedPreferences providePreferences(DataModule dataModule, Context context, String str) {
        return v8.g_2.e(dataModule.sharedPreferences(context, str));
    }

    @Override
    public SharedPreferences get() {
        return providePreferences(this.module, this.contextProvider.get(), this.stringProvider.get());
    }
}
