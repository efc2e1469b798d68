package app.base

import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.bluelinelabs.conductor.changehandler.VerticalChangeHandler

/** The router transactions the navigators open their screens with. */
abstract class BaseNavigator {

    /** A transaction that slides the screen in and out. */
    fun animatedTransaction(controller: Controller): RouterTransaction =
        RouterTransaction.with(controller)
            .pushChangeHandler(HorizontalChangeHandler())
            .popChangeHandler(HorizontalChangeHandler())

    /** A transaction that fades the screen in and out. */
    fun simpleTransaction(controller: Controller): RouterTransaction =
        RouterTransaction.with(controller)
            .pushChangeHandler(FadeChangeHandler())
            .popChangeHandler(FadeChangeHandler())

    /** The transaction a screen is pushed with. */
    fun toTransaction(controller: Controller): RouterTransaction = animatedTransaction(controller)

    /** A transaction that brings the screen up from the bottom, as a modal. */
    fun toModalTransaction(controller: Controller): RouterTransaction =
        RouterTransaction.with(controller)
            .pushChangeHandler(VerticalChangeHandler())
            .popChangeHandler(VerticalChangeHandler())
}
