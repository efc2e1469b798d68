/*
 * Exposes terms-and-conditions data and the current user to its screen. Documents, acceptance
 * status and accepting listed documents come from the terms repository, while loadUser maps the
 * user resource down to its data. The status Single subscribes on the io scheduler and delivers on
 * the Android main thread.
 */
package app.terms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import io.parking.core.data.termsconditions.TermsAndConditionsRepository
import io.parking.core.data.user.UserRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class TermsConditionsViewModel(private val userRepository: UserRepository,
                               private val termsRepository: TermsAndConditionsRepository
) : ViewModel() {

    /**
     * Holds only the latest disposable: addDisposable replaces it, so an earlier one is no longer
     * referenced here.
     */
    var disposable: Disposable? = null

    fun addDisposable(disposable: Disposable) {
        this.disposable = disposable
    }

    fun observeDocuments() =
        termsRepository.getDocuments()

    fun observeTermsStatus(): Single<Boolean> =
        termsRepository.getTermsStatus()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

    fun acceptTerms(docs: List<String>) =
        termsRepository.acceptDocs(docs)

    fun loadUser() =
            userRepository.load().map {
                it.data
            }
}
