/*
 * Error callback that ignores the error and pops the controller's current screen from its router.
 */
package app.pinentry

internal class RouterDismissErrorHandler(private val controller: PinEntryController) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        controller.navigationEventHandler.popCurrent(controller.router)
    }
}
