/*
 * Supplies the TermsAndConditionsDao by calling DataModule.provideTermsDao, whose name is shorter
 * than the exposed type, with the ParkingDb from the injected provider.
 */
package app.di2;

import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.termsconditions.TermsAndConditionsDao;

public final class TermsAndConditionsDaoFactory implements dagger.internal.Factory<TermsAndConditionsDao> {
    private final DataModule module;
    private final javax.inject.Provider<ParkingDb> parkingDbProvider;

    public TermsAndConditionsDaoFactory(DataModule dataModule, javax.inject.Provider<ParkingDb> provider) {
        this.module = dataModule;
        this.parkingDbProvider = provider;
    }

    public static TermsAndConditionsDaoFactory create(DataModule dataModule, javax.inject.Provider<ParkingDb> provider) {
        return new TermsAndConditionsDaoFactory(dataModule, provider);
    }

    public static TermsAndConditionsDao provideTermsAndConditionsDao(DataModule dataModule, ParkingDb parkingDb) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null. Each
        // get() repeats the database lookup and this call, because the factory caches nothing.
        return dagger.internal.Preconditions.checkNotNullFromProvides(dataModule.provideTermsDao(parkingDb));
    }

    @Override
    public TermsAndConditionsDao get() {
        return provideTermsAndConditionsDao(this.module, this.parkingDbProvider.get());
    }
}
