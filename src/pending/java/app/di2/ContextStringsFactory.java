package app.di2;

import android.content.Context;

import settings.LegacyUserSettings;

public final class ContextStringsFactory implements v8.d_2<LegacyUserSettings> {
    private final pb.a_2<Context> contextProvider;
    private final pb.a_2<String> firstStringProvider;
    private final DataModule module;
    private final pb.a_2<String> secondStringProvider;

    public ContextStringsFactory(DataModule dataModule, pb.a_2<Context> provider, pb.a_2<String> provider2, pb.a_2<String> provider3) {
        this.module = dataModule;
        this.contextProvider = provider;
        this.firstStringProvider = provider2;
        this.secondStringProvider = provider3;
    }

    public static ContextStringsFactory create(DataModule dataModule, pb.a_2<Context> provider, pb.a_2<String> provider2, pb.a_2<String> provider3) {
        return new ContextStringsFactory(dataModule, provider, provider2, provider3);
    }

    public static LegacyUserSettings provideContextStrings(DataModule dataModule, Context context, String str, String str2) {
        return v8.g_2.e(dataModule.contextStrings(context, str, str2));
    }

    @Override
    public LegacyUserSettings get() {
        return provideContextStrings(this.module, this.contextProvider.get(), this.firstStringProvider.get(), this.secondStringProvider.get());
    }
}
