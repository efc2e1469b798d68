package app.di2;

import android.app.Application;

import io.parking.core.data.db.ParkingDb;

public final class ParkingDbFactory implements v8.d_2<ParkingDb> {
    private final pb.a_2<Application> applicationProvider;
    private final DataModule module;

    public ParkingDbFactory(DataModule dataModule, pb.a_2<Application> provider) {
        this.module = dataModule;
        this.applicationProvider = provider;
    }

    public static ParkingDbFactory create(DataModule dataModule, pb.a_2<Application> provider) {
        return new ParkingDbFactory(dataModule, provider);
    }

    public static ParkingDb provideParkingDb(DataModule dataModule, Application application) {
        return v8.g_2.e(dataModule.parkingDb(application));
    }

    @Override
    public ParkingDb get() {
        return provideParkingDb(this.module, this.applicationProvider.get());
    }
}
