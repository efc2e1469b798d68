/*
 * Pushes a screen made of a dim full-screen backdrop with a white panel pinned to the bottom, and
 * hosts the given content controller in a child router on that panel. A tap on the backdrop pops
 * this controller. Back does the same unless the panel's own stack has a screen to step back to.
 * create pushes the sheet with fade transitions and returns it.
 */
package app.screens

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import base.BaseController
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler

/**
 * Shows another screen in a sheet at the bottom, over the screen below it; tapping outside the
 * sheet closes it.
 */
class BottomSheetController(private val content: Controller? = null) : BaseController() {

    override fun getScreenName(): String = "bottom_sheet"

    override fun injectDependencies() {}

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        val background = FrameLayout(container.context)
        background.setBackgroundColor(Color.argb(0x80, 0, 0, 0))
        background.setOnClickListener { router.popController(this) }
        val sheet = FrameLayout(container.context)
        // The panel gets a unique id because it serves as the child router's container.
        sheet.id = View.generateViewId()
        sheet.setBackgroundColor(Color.WHITE)
        // A clickable panel consumes taps on itself, so they don't reach the backdrop's listener
        // and close the sheet.
        sheet.isClickable = true
        background.addView(sheet, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        return background
    }

    override fun onViewBound(view: View) {
        val childRouter = getChildRouter((view as ViewGroup).getChildAt(0) as ViewGroup)
        // Content is set only when the child router has no root yet, so a restored child stack is
        // kept; with null content, the panel stays empty.
        if (!childRouter.hasRootController() && content != null) {
            childRouter.setRoot(RouterTransaction.with(content))
        }
    }

    /** Back steps back inside the sheet, else closes it as a tap outside does. */
    override fun handleBack(): Boolean {
        // A child router handles back only if its stack holds more than one screen, so back on the
        // content's root closes the sheet; back is always reported as handled.
        if (childRouters.any { it.backstackSize > 1 && it.handleBack() }) return true
        router.popController(this)
        return true
    }

    companion object FACTORY {
        fun create(router: Router, controller: Controller, tag: String? = null): BottomSheetController {
            val sheet = BottomSheetController(controller)
            // FadeChangeHandler(false) keeps the screen below attached during the push, so it
            // stays visible under the half-transparent backdrop.
            router.pushController(
                RouterTransaction.with(sheet)
                    .tag(tag)
                    .pushChangeHandler(FadeChangeHandler(false))
                    .popChangeHandler(FadeChangeHandler())
            )
            return sheet
        }
    }
}
