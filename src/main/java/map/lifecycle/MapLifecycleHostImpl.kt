/*
 * Keeps the map delegate provider and the last map size. It forwards size changes and destruction
 * to listeners held by weak reference.
 */
package map.lifecycle

import com.mapbox.maps.MapboxStyleManager
import delegates.MapDelegateProvider
import java.lang.ref.WeakReference

internal class MapLifecycleHostImpl : MapLifecycleHost {

  private var delegateProvider: MapDelegateProvider? = null
  private var width: Int = 0
  private var height: Int = 0
  /**
   * Weak references let listeners be garbage-collected; collected entries are skipped when
   * notifying.
   */
  private val listeners = mutableListOf<WeakReference<MapLifecycleListener<*, *, *, *, *, *, *>>>()


  override fun setDelegateProvider(delegateProvider: MapDelegateProvider) {
    this.delegateProvider = delegateProvider
  }

  override fun destroy() {
    listeners.forEach {
      it.get()?.onDestroy()
    }
    // After destroy no listeners remain, so later size changes reach no one.
    listeners.clear()
  }

  override fun applyStyle(style: MapboxStyleManager) {
  }

  override fun initialize() {
    super.initialize()
  }

  override fun onSizeChanged(width: Int, height: Int) {
    this.width = width
    this.height = height

    listeners.forEach {
      it.get()?.onSizeChanged(width, height)
    }
  }
}
