/*
 * Declares the injector for the application, plus a builder that must receive the application
 * before build() creates the component.
 */
package di

import dagger.android.AndroidInjector
import io.parking.core.BaseApplication

/** The application component; DaggerAppComponent implements it. */
interface AppComponent : AndroidInjector<BaseApplication> {

    override fun inject(application: BaseApplication)

    interface Builder {
        fun application(application: BaseApplication): Builder
        fun build(): AppComponent
    }
}
