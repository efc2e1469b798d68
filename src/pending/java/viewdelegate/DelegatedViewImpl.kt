/*
 * Holds a delegate taken from a DelegateProvider, a list of views and the last reported width and
 * height. release runs the onRelease hook and then empties the view list.
 */
package viewdelegate

import android.view.View
import app.delegate.DelegateProvider
import app.delegate.ViewDelegate

internal class DelegatedViewImpl : DelegatedView {
  private var delegate: ViewDelegate? = null

  private val views = mutableListOf<View?>()

  private var width = 0

  private var height = 0

  override fun bindDelegateProvider(delegateProvider: DelegateProvider) {
    this.delegate = delegateProvider.getDelegate()
  }

  fun onRelease() {
  }

  override fun release() {
    onRelease()
    views.clear()
  }

  override fun onSizeChanged(width: Int, height: Int) {
    this.width = width
    this.height = height
  }
}
