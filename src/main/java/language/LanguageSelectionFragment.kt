/*
 * Shows the supported languages with the current one marked, and saves the tapped language before
 * recreating the activity so that screens rebuild with it. onViewBound wires the close button and
 * then builds the list. setupLanguageList picks the starting language and setupLanguageAdapter
 * builds the adapter, filling it from the config LiveData and subscribing to selections.
 * languageViewModel is lateinit and must be assigned before the view is bound.
 */
package language

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import tracking.ScreenTracker
import base.BaseController
import app.session.order.addIfNotNull
import app.util.LocaleUtils
import io.parking.core.R
import io.parking.core.databinding.ViewLanguageSelectionBinding
import io.parking.core.databinding.ViewToolbarBackBinding
import io.parking.core.utils.viewBinding

class LanguageSelectionFragment : BaseController() {
    val viewLanguageSelectionBinding: ViewLanguageSelectionBinding by viewBinding(ViewLanguageSelectionBinding::bind)
    val viewToolbarBackBinding: ViewToolbarBackBinding by viewBinding(ViewToolbarBackBinding::bind)
    private lateinit var languageAdapter: LanguageAdapter
    lateinit var languageViewModel: LanguageViewModel
    private var screenTitleKey = "select_language"

    /**
     * The adapter field is set inside apply, so the field and the returned adapter are the same
     * instance. Items come only when a config resource carries data, so the list may start empty.
     */
    private fun setupLanguageAdapter(language: String) = LanguageAdapter(activity as Activity).apply {
        languageAdapter = this
        languageAdapter.setLanguage(language)
        languageViewModel.appConfigLiveData.observe(this@LanguageSelectionFragment) { resource ->
            resource?.data?.let { appSettings ->
                setItems(appSettings.getSupportedLanguages())
            }
        }
        // Each selection saves the language first and then recreates the activity, so the rebuilt
        // screens read the new value.
        disposables.addIfNotNull(
            languageAdapter.selectionEvents().subscribe { language ->
                languageViewModel.setSelectedLanguage(language)
                router.activity?.recreate()
            }
        )
    }

    /**
     * Tracking uses the raw key, not a localized title.
     */
    override fun getScreenName(): String = screenTitleKey

    private fun setupLanguageList(view: View) {
        val layoutManager = LinearLayoutManager(activity)
        var language = languageViewModel.getSelectedLanguage()
        // No language chosen yet: fall back to the device locale
        activity?.let {
            if (language == "") {
                language = LocaleUtils.getLocale(it).language
            }
        }
        viewLanguageSelectionBinding.languageList.run {
            adapter = setupLanguageAdapter(language)
            this.layoutManager = layoutManager
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_language_selection, container, false)
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        // Closing pops this controller without changing the saved language.
        viewToolbarBackBinding.closeButton.setOnClickListener { popController() }
        setupLanguageList(view)
    }

    override fun onAttach() {
        super.onAttach()
        ScreenTracker.track(this)
    }
}
