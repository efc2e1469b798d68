/*
 * Builds the profile screen's ViewProfileBinding by binding to an already inflated view.
 */
package app.profile

import android.view.View
import app.ui.binding.ViewProfileBinding

internal object ProfileBindingFactory : (View) -> ViewProfileBinding {
    override fun invoke(view: View): ViewProfileBinding = ViewProfileBinding.bind(view)
}
