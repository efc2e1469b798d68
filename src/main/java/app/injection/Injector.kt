package app.injection

import androidx.fragment.app.Fragment
import dagger.android.HasAndroidInjector

/** Injects a fragment's fields from the app's component. */
object Injector {
    fun inject(fragment: Fragment) {
        (fragment.requireActivity().application as HasAndroidInjector).androidInjector().inject(fragment)
    }
}
