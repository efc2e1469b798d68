/*
 * Returns a new DelegatedViewImpl on each call, typed as DelegatedView.
 */
package viewdelegate

fun create(): DelegatedView = DelegatedViewImpl()
