package app.legal

import android.content.SharedPreferences
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.parking.core.config.AppResourceReader
import io.parking.core.config.AppSettings
import io.parking.core.config.ConfigRepository
import io.parking.core.data.Resource
import io.parking.core.data.termsconditions.TermsAndConditions
import io.parking.core.data.termsconditions.TermsAndConditionsRepository
import io.parking.core.utils.EventBus
import io.reactivex.disposables.Disposable

/**
 * The terms and privacy policy the user accepts: the documents, the configured links and which
 * screen of the flow is showing.
 */
class TermsViewModel(
    private val termsRepository: TermsAndConditionsRepository,
    private val eventBus: EventBus,
    private val configRepository: ConfigRepository,
    val preferences: SharedPreferences,
    val loginConfig: AppResourceReader
) : ViewModel() {

    internal data class TermsState(val screen: TermsScreenType)

    /** The outcome of [processTerms]: a failure goes to the handler. */
    class TermsResult(private val error: Throwable?) {
        fun handle(onError: (Throwable?) -> Unit) {
            if (error != null) onError(error)
        }
    }

    internal val state = MutableLiveData<TermsState>()

    val resource: LiveData<Resource<AppSettings>> by lazy { configRepository.load() }

    val termsResource: LiveData<Resource<List<TermsAndConditions>>> by lazy { termsRepository.getDocuments() }

    var terms: MutableList<TermsAndConditions> = mutableListOf()

    private var acceptDisposable: Disposable? = null

    /** Separate terms and privacy screens start with the terms; otherwise both documents show on one screen. */
    private fun firstScreen(): TermsScreenType =
        if (loginConfig.getUseSeparateTermsAndPolicyScreens()) TermsScreenType.TERMS_AND_CONDITIONS_SCREEN
        else TermsScreenType.DEFAULT_DOCUMENTS_SCREEN

    fun attach(view: View) {
        if (state.value == null) state.value = TermsState(firstScreen())
    }

    fun showPrivacyPolicy() {
        state.value = TermsState(TermsScreenType.PRIVACY_POLICY_SCREEN)
    }

    /** The accept and decline buttons show once the documents are there. */
    fun canShowAll(): Boolean = terms.isNotEmpty()

    fun submit(ids: List<String>) {
        acceptDisposable = termsRepository.acceptDocs(ids)
    }

    /** Takes the documents the signed-in user still has to accept and starts the flow over them. */
    fun processTerms(terms: List<TermsAndConditions>): TermsResult {
        if (terms.isEmpty()) return TermsResult(IllegalStateException("No documents to accept"))
        this.terms = terms.toMutableList()
        state.value = TermsState(firstScreen())
        return TermsResult(null)
    }

    /** Ends the flow: the next one starts from the first screen. */
    fun finish() {
        state.value = TermsState(firstScreen())
    }
}
