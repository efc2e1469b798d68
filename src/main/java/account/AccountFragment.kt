/*
 * Shows the account menu as a list with a toolbar, and opens the matching screen when an item is
 * tapped. The MenuAdapter is built from feature flags already stored in AccountViewModel. If some
 * of those flags are still unknown, the app settings LiveData is observed and feature items are
 * inserted into the list as the settings arrive. Taps come back through the adapter's event stream
 * to handleItemClick, which logs an analytics event and starts ControllerActivity, or for
 * CURBSIDE_SOS opens an external URI. viewModel must be assigned before onViewCreated runs.
 */
package account

import io.reactivex.disposables.Disposable
import app.base.BaseFragment
import widget.ToolbarScrollListener
import app.navigation.Navigator
import app.payment.methods.SessionFlowViewModel
import app.ui.binding.RecyclerToolbarBinding
import app.util.DialogUtils
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import io.parking.core.R
import io.parking.core.config.AppSettings
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.reObserve
import io.parking.core.ui.activities.controller.ControllerActivity
import java.io.Serializable

class AccountFragment : BaseFragment() {
    lateinit var viewModelFactory: Navigator

    lateinit var viewModel: AccountViewModel

    lateinit var navigator: SessionFlowViewModel
    private lateinit var accountBinding: RecyclerToolbarBinding
    private lateinit var adapter: MenuAdapter
    /**
     * Holds the subscription to the adapter's event stream; a new one is made each time
     * initAdapter runs.
     */
    private lateinit var disposable: Disposable

    override fun getScreenName(): String =
        "myaccount"

    /**
     * A getter, so every access calls eventLogger() again rather than keeping one instance.
     */
    private val analytics get() = eventLogger()

    private fun showGenericError() = showError(R.string.error_generic)

    /**
     * One observer instance, so each call to reObserve in initAdapter is handed the same object.
     */
    private val resourceObserver = Observer<Resource<AppSettings>> { resource ->
        onConfigResource(resource)
    }

    /**
     * Only SUCCESS changes anything. For each flag that is present, the value is saved in the view
     * model, and the list changes only when the value is true. Fixed indexes depend on this order:
     * if both obriNix and licence plate are true, obriNix goes in at 4 and shifts the list, so the
     * licence plate item lands at 5, just after it.
     */
    private fun onConfigResource(resource: Resource<AppSettings>) {
        when (resource.status) {
            Status.SUCCESS -> {
                resource.data?.featureFlags?.obriNixEnabled?.let {
                    viewModel.setObriNixEnabled(it)
                    if (it) {
                        // items.add(4, …) needs at least four items already in the list, or it
                        // throws IndexOutOfBoundsException. After the list is changed it is set
                        // back through the adapter's items setter, and notifyDataSetChanged
                        // redraws the whole list.
                        val items = adapter.items
                        items.add(4, adapter.obriNixItem)
                        adapter.items = items
                        adapter.notifyDataSetChanged()
                    }
                }
                resource.data?.featureFlags?.licencePlateEntryEnabled?.let {
                    viewModel.setLicencePlateEntryEnabled(it)
                    if (it) {
                        val items = adapter.items
                        items.add(5, adapter.licencePlateItem)
                        adapter.items = items
                        adapter.notifyDataSetChanged()
                    }
                }
                resource.data?.featureFlags?.evChargingEnabled?.let {
                    viewModel.setEvChargingEnabled(it)
                    if (it) {
                        val items = adapter.items
                        // Clamped to the list size, so a list with only 5 items gets the EV item
                        // appended at index 5 instead of throwing.
                        items.add(6.coerceAtMost(items.size), adapter.evChargingItem)
                        adapter.items = items
                        adapter.notifyDataSetChanged()
                    }
                }
                resource.data?.featureFlags?.curbsideSOSEnabled?.let {
                    viewModel.setCurbsideSosEnabled(it)
                    if (it) {
                        val items = adapter.items
                        // Appended after any items inserted by index earlier in this call.
                        items.add(adapter.curbsideSosItem)
                        adapter.items = items
                        adapter.notifyDataSetChanged()
                    }
                }
                // Read through a method on AppSettings rather than featureFlags; when true, the
                // item is appended last.
                resource.data?.in_app_links_enabled()?.let {
                    viewModel.setResourcesEnabled(it)
                    if (it) {
                        val items = adapter.items
                        items.add(adapter.resourcesItem)
                        adapter.items = items
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        accountBinding = RecyclerToolbarBinding.inflate(inflater, container, false)

        return accountBinding.root
    }

    /**
     * Input that is not a MenuEvent is ignored. The inner when is used as an expression, so it
     * must be exhaustive, and every new MenuAction needs its own branch here. Each branch logs its
     * event with no parameters.
     */
    private fun handleItemClick(o: Any?) {
        when {
            o is MenuAdapter.MenuEvent -> {
                val action = o.type
                val controllerType: ControllerActivity.Companion.ControllerType =
                    when (action) {
                        MenuAdapter.MenuAction.ACCOUNT -> {
                            analytics.logEvent("account_profile", null)
                            ControllerActivity.Companion.ControllerType.ACCOUNT_CONTROLLER
                        }

                        MenuAdapter.MenuAction.PAYMENT -> {
                            analytics.logEvent("account_payments", null)
                            ControllerActivity.Companion.ControllerType.PAYMENT_CONTROLLER
                        }

                        MenuAdapter.MenuAction.VEHICLES -> {
                            analytics.logEvent("account_vehicles", null)
                            ControllerActivity.Companion.ControllerType.VEHICLES_CONTROLLER
                        }

                        MenuAdapter.MenuAction.SUPPORT -> {
                            analytics.logEvent("account_support", null)
                            ControllerActivity.Companion.ControllerType.SUPPORT_CONTROLLER
                        }

                        MenuAdapter.MenuAction.RESOURCES -> {
                            analytics.logEvent("account_resources", null)
                            ControllerActivity.Companion.ControllerType.RESOURCES_CONTROLLER
                        }


                        MenuAdapter.MenuAction.PARKING_HISTORY -> {
                            analytics.logEvent("account_parking_history", null)
                            ControllerActivity.Companion.ControllerType.PARKING_HISTORY_CONTROLLER
                        }

                        MenuAdapter.MenuAction.GATED_PARKING -> {
                            analytics.logEvent("account_gated_parking", null)
                            ControllerActivity.Companion.ControllerType.GATED_PARKING_CONTROLLER
                        }

                        MenuAdapter.MenuAction.LICENCE_PLATE_ENTRY -> {
                            analytics.logEvent("account_licence_plate_entry", null)
                            ControllerActivity.Companion.ControllerType.LICENCE_PLATE_ENTRY_CONTROLLER
                        }

                        MenuAdapter.MenuAction.EV_CHARGING -> {
                            analytics.logEvent("account_ev_charging", null)
                            ControllerActivity.Companion.ControllerType.EV_CHARGING_CONTROLLER
                        }

                        MenuAdapter.MenuAction.CURBSIDE_SOS -> {
                            analytics.logEvent("account_curbside_sos", null)
                            // This action still needs a controller type for the exhaustive when,
                            // but the branch below never passes it to ControllerActivity.
                            ControllerActivity.Companion.ControllerType.EMPTY_CONTROLLER
                        }
                    }
                // If the fragment has no context, nothing happens. After the user confirms, an
                // ACTION_VIEW intent is started. If no installed app can handle it,
                // ActivityNotFoundException is caught and a generic error is shown instead.
                if (action == MenuAdapter.MenuAction.CURBSIDE_SOS) {
                    context?.let {
                        DialogUtils.showConfirmationDialog(it) {
                            val intent: Intent
                            try {
                                intent = Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://www.curbsidesos.com/rescue?referralcode=REFERRAL_CODE")
                                )
                                startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                showGenericError()
                            }
                        }
                    }
                } else {
                    // The session LiveData values are cast to Serializable?, so an empty LiveData
                    // sends a null extra. CONTROLLER_KEY carries the enum chosen above.
                    startActivity(
                        Intent(
                            activity, ControllerActivity::class.java
                        ).putExtra(
                            "BUNDLE_IS_OPEN_SESSION",
                            viewModel.hasOpenSession.value as Serializable?
                        ).putExtra(
                            "BUNDLE_IS_OPEN_SESSION",
                            viewModel.activeSession.value as Serializable?
                        ).putExtra(
                            "CONTROLLER_KEY",
                            controllerType,
                        )
                    )
                }
            }
        }
    }

    /**
     * initAdapter must run first because it assigns adapter. The scroll listener links the
     * toolbar's behaviour to scrolling. The cast to Activity assumes the fragment is attached,
     * which holds here because this is called from onViewCreated.
     */
    private fun setupRecyclerView() {
        initAdapter()
        accountBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
        accountBinding.recyclerView.adapter = adapter
        accountBinding.recyclerView.addOnScrollListener(
            ToolbarScrollListener(accountBinding.toolbar, activity as Activity)
        )
    }

    private fun initAdapter() {
        // Only resourcesEnabled and obriNixEnabled are checked. Once both are stored, for example
        // when the view is created again, the adapter is built straight from the saved flags and
        // no settings observer is registered.
        if (viewModel.resourcesEnabled == null || viewModel.obriNixEnabled == null) {
            viewModel.appSettings.reObserve(this, resourceObserver)
        }
        // Uses the first locale of the current configuration; the !! throws if that locale list is
        // empty.
        adapter = MenuAdapter(
            ConfigurationCompat.getLocales(resources.configuration).get(0)!!,
            activity as Context,
            viewModel.resourcesEnabled,
            viewModel.obriNixEnabled,
            viewModel.licencePlateEntryEnabled,
            viewModel.evChargingEnabled,
            viewModel.curbsideSosEnabled
        )
        // Every adapter event is forwarded to handleItemClick through onAdapterEvent.
        disposable = adapter.eventSubject().subscribe { o: Any -> this.onAdapterEvent(o) }
    }

    private fun onAdapterEvent(o: Any) {
        handleItemClick(o)
    }


    /**
     * The session observer is added after setupRecyclerView because its callback uses adapter. It
     * is tied to viewLifecycleOwner, so it stops when the view is destroyed, not when the fragment
     * is.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(accountBinding.toolbar, true)
        setupRecyclerView()

        viewModel.hasOpenSession.observe(
            viewLifecycleOwner
        ) { b: Boolean ->
            adapter.setHasOpenSession(b)
            // A change in session state redraws every row, not just the ones that depend on it.
            adapter.notifyDataSetChanged()
        }
    }

}
