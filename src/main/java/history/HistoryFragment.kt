/*
 * Shows the user's expired parking sessions as a list grouped by month and opens a vehicle screen
 * when a row is tapped. On view creation, setupAdapter builds a SessionHistoryAdapter from the
 * view model's operator flag and getOperatorName string, attaches it to the RecyclerView and
 * subscribes to its events. The toolbar is then set up and the expired-session LiveData is
 * observed. Each Resource update puts its session list into the adapter and sets the StatusViews
 * state from the status and from whether the list is empty.
 */
package history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation.Navigator
import app.session.order.addIfNotNull
import app.session.order.setAppBarDraggable
import tracking.ScreenTracker
import base.BaseController
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.session.Session
import app.ui.binding.StatusListBinding2 as ViewHistoryListBinding
import io.parking.core.ui.widgets.StatusViews
import io.parking.core.utils.viewBinding

class HistoryFragment : BaseController() {
  lateinit var viewModel: SessionListViewModel
  lateinit var mainNavigationEventHandler: Navigator
  override fun getScreenName(): String = "parking_history"
  private val viewHistoryListBinding: ViewHistoryListBinding by viewBinding(ViewHistoryListBinding::bind)

  /**
   * Must run before anything reads adapter, because the lateinit field throws until it is assigned
   * here. The controller must also be attached to an activity, because the Context casts throw on
   * null.
   */
  private fun setupAdapter() {
    val activity = this.activity as Context
    val isOperatorLoggedIn = viewModel.isOperatorLoggedIn()
    val operatorName = viewModel.getOperatorName(activity)
    adapter = SessionHistoryAdapter(
      activity,
      isOperatorLoggedIn,
      operatorName
    )
    val layoutContext = this.activity as Context
    val linearLayoutManager = LinearLayoutManager(layoutContext)
    viewHistoryListBinding.recyclerView.layoutManager = linearLayoutManager
    viewHistoryListBinding.recyclerView.adapter = adapter
    viewHistoryListBinding.recyclerView.setEmptyView(viewHistoryListBinding.statusViews)
    // Each tap event is expected to carry a Triple of session id (Long), location id (String?) and
    // a Boolean. Any other payload makes these casts throw.
    disposables.addIfNotNull(
      adapter.eventSubject().subscribe { event ->
        val data = event.data as Triple<*, *, *>
        val (sessionId, locationId, locationCode) = data
        mainNavigationEventHandler.pushVehicleScreen(
          router,
          sessionId as Long,
          locationId as String?,
          locationCode as Boolean
        )
      })
  }

  override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View =
    inflater.inflate(2131427553, container, false)

  override fun onViewCreated(view: View) {
    super.onViewCreated(view)
    setupAdapter()
    viewHistoryListBinding.includedHeader.toolbar.title =
      activity?.getString(2131820959)
    viewHistoryListBinding.includedHeader.appBar.setAppBarDraggable(adapter.itemCount > 0)
    setupToolbar(viewHistoryListBinding.includedHeader.toolbar,true)
    val sessionsData = viewModel.getExpiredSessions()
    sessionsData.observe(
      this,
      object : Observer<Resource<List<Session>>> {
        override fun onChanged(it: Resource<List<Session>>) {
          when (it?.status) {
            // Null data is ignored, and an empty list shows the empty state instead of the list.
            Status.SUCCESS -> it.data?.let {
              adapter.setSessions(it)

              if (it.isEmpty()) {
                viewHistoryListBinding.statusViews.setState(StatusViews.State.EMPTY)
              } else {
                viewHistoryListBinding.statusViews.setState(StatusViews.State.SUCCESS_LOAD)
              }
            }
            // Leaves the adapter's current rows in place and only switches the status view to its
            // error state.
            Status.ERROR -> {
              showError(2131820851)
              viewHistoryListBinding.statusViews.setState(StatusViews.State.ERROR)
              viewHistoryListBinding.statusViews.showMessage(
                resources?.getString(2131820959), null
              )
            }
            // While loading, cached rows are shown if there are any, and an empty cache keeps the
            // loading state.
            Status.LOADING -> it.data?.let {
              adapter.setSessions(it)

              if (it.isEmpty()) {
                viewHistoryListBinding.statusViews.setState(StatusViews.State.LOADING)
              } else {
                viewHistoryListBinding.statusViews.setState(StatusViews.State.SUCCESS_LOAD)
              }
            }
            else -> {}
          }
        }
      }
    )
  }

  override fun onAttach() {
    super.onAttach()
    ScreenTracker.track(this)
  }

  private lateinit var adapter: SessionHistoryAdapter
}
