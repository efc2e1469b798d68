package app.di2;

import android.content.SharedPreferences;

import io.parking.core.data.auth.PCITokenRepository;

public final class PCITokenRepositoryFactory implements v8.d_2<PCITokenRepository> {
    private final DataModule module;
    private final pb.a_2<SharedPreferences> preferencesProvider;

    public PCITokenRepositoryFactory(DataModule dataModule, pb.a_2<SharedPreferences> provider) {
        this.module = dataModule;
        this.preferencesProvider = provider;
    }

    public static PCITokenRepositoryFactory create(DataModule dataModule, pb.a_2<SharedPreferences> provider) {
        return new PCITokenRepositoryFactory(dataModule, provider);
    }

    public static PCITokenRepository providePCITokenRepository(DataModule dataModule, SharedPreferences sharedPreferences) {
        return v8.g_2.e(dataModule.pciTokenRepository(sharedPreferences));
    }

    @Override
    public PCITokenRepository get() {
        return providePCITokenRepository(this.module, this.preferencesProvider.get());
    }
}
