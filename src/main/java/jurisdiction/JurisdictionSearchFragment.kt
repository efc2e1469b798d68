/*
 * Shows a searchable list of jurisdictions. The view model's jurisdiction resource drives the
 * status views. Once it succeeds, its data goes to the view model, and search-bar queries start
 * feeding both the adapter and the view model, whose filtered options are submitted to the
 * adapter. On each resume, user settings pick a default country and the recommended countries.
 * viewModel is lateinit and must be set before the view is created.
 */
package jurisdiction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.SearchListBinding
import base.BaseController
import io.parking.core.R
import io.parking.core.data.Status
import io.parking.core.ui.widgets.StatusViews
import io.parking.core.utils.viewBinding
import io.reactivex.Observable
import tracking.ScreenTracker

/**
 * A null bundle becomes an empty one, so the args reads in onResume get a null country and false
 * instead of failing.
 */
class JurisdictionSearchFragment(args: Bundle?) : BaseController(args ?: Bundle()) {

    /**
     * Created together with the fragment so that queryObservable can be taken from it during
     * construction.
     */
    private val adapter: JurisdictionAdapter = JurisdictionAdapter()

    lateinit var viewModel: JurisdictionSearchViewModel

    val queryObservable: Observable<JurisdictionOption> = adapter.queryChanges()

    private val binding by viewBinding(SearchListBinding::bind)

    init {
        setHasOptionsMenu(true)
    }

    override fun getScreenName(): String {
        return "jurisdiction_search"
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup) =
            inflater.inflate(R.layout.search_list, container, false)

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        setupRecyclerView()

        binding.searchBar.requestFocus()
        // A back press in the search bar leaves this screen.
        binding.searchBar.setOnBackPress { navigateBack() }
        // The status views show in place of the list while it is empty.
        binding.recyclerView.setEmptyView(binding.statusViews)

        viewModel.jurisdictions.observe(
                this,
                Observer {
                    when (it?.status) {
                        Status.SUCCESS -> {
                            it?.data?.let { jurisdictions ->
                                viewModel.setJurisdictions(jurisdictions)
                                // observe search box only after jurisdictions are loaded
                                binding.searchBar.queryChanges()
                                        .subscribe {
                                            // Each query goes to both the adapter and the view
                                            // model; the filtered list comes back through options.
                                            adapter.setQuery(it)
                                            viewModel.setQuery(it)
                                        }
                            }

                            // The success state is set even when the resource carries no data.
                            binding.statusViews.setState(StatusViews.State.SUCCESS_LOAD)
                        }
                        Status.ERROR -> {
                            binding.statusViews.setState(StatusViews.State.ERROR)
                            binding.statusViews.showMessage(
                                    resources?.getString(R.string.general_error_message), null)
                        }
                        Status.LOADING -> binding.statusViews.setState(StatusViews.State.LOADING)
                        // A null resource leaves the status views as they are.
                        null -> {}
                    }
                })

        viewModel.options.observe(this,
                Observer { results: List<JurisdictionOption>? ->
                    if (results != null) {
                        adapter.submitList(results)
                    }
                })
    }

    override fun onResume() {
        super.onResume()
        ScreenTracker.track(this)

        // This runs on every resume, so the default country and the recommendations are applied
        // again each time the screen returns.
        viewModel.settingsState.load(true)
                .observe(this,
                        Observer {
                            it.data.let { userSettings ->
                                var defaultCountry = userSettings?.country_code()
                                // Missing settings or an empty country code fall back to the
                                // country passed to newInstance; if both are missing, no country
                                // is set.
                                if (defaultCountry.isNullOrEmpty()) {
                                    defaultCountry = args.getString(ARG_COUNTRY_CODE)
                                }
                                defaultCountry?.let {
                                    viewModel.setCountry(it)
                                }
                                // The card flow recommends the allowed card countries and other
                                // flows the allowed vehicle countries; an empty or missing list
                                // leaves the recommendations unchanged.
                                if (args.getBoolean(ARG_FROM_CARD_CONTROLLER)) {
                                    userSettings?.allowed_cc_countries()?.let {
                                        if (it.isNotEmpty()) {
                                            viewModel.setRecommendedCountries(it)
                                        }
                                    }
                                } else {
                                    userSettings?.allowed_vehicle_countries()?.let {
                                        if (it.isNotEmpty()) {
                                            viewModel.setRecommendedCountries(it)
                                        }
                                    }
                                }
                            }
                        })
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@JurisdictionSearchFragment.adapter
        }
    }

    companion object{
        private const val ARG_COUNTRY_CODE = "ARG_COUNTRY_CODE"
        private const val ARG_FROM_CARD_CONTROLLER = "FROM_CARD_CONTROLLER"

        /**
         * Builds the fragment with a default country, which may be null, and a flag for whether it
         * was opened from the card flow.
         */
        fun newInstance(
                countryCode: String?,
                fromCardController: Boolean
        ): JurisdictionSearchFragment {
            val args = Bundle()
            args.putString(ARG_COUNTRY_CODE, countryCode)
            args.putBoolean(ARG_FROM_CARD_CONTROLLER, fromCardController)

            return JurisdictionSearchFragment(args)
        }
    }
}
