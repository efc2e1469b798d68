/*
 * Exposes ViewPinEntryBinding.bind as a function value that turns an already inflated view into
 * its binding.
 */
package app.pinentry

import android.view.View
import io.parking.core.databinding.ViewPinEntryBinding

internal object PinEntryBindingFunction : (View) -> ViewPinEntryBinding {
    override fun invoke(view: View): ViewPinEntryBinding {
        return ViewPinEntryBinding.bind(view)
    }
}
