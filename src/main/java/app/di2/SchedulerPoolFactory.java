/*
 * Returns the SchedulerPool from DataModule.provideSchedulerPool, which takes no arguments. Each
 * get() calls the module again, and checkNotNullFromProvides turns a null result into a
 * NullPointerException.
 */
package app.di2;

import io.parking.core.data.SchedulerPool;

public final class SchedulerPoolFactory implements dagger.internal.Factory<SchedulerPool> {
    private final DataModule module;

    public SchedulerPoolFactory(DataModule dataModule) {
        this.module = dataModule;
    }

    public static SchedulerPoolFactory create(DataModule dataModule) {
        return new SchedulerPoolFactory(dataModule);
    }

    public static SchedulerPool provideSchedulerPool(DataModule dataModule) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(dataModule.provideSchedulerPool());
    }

    @Override
    public SchedulerPool get() {
        return provideSchedulerPool(this.module);
    }
}
