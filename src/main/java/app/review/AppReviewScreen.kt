/*
 * Shows the same review layout as a controller. newInstance stores the user id under "userid", and
 * injectDependencies forwards it to the view model once super.injectDependencies has returned.
 */
package app.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseController
import io.parking.core.R
import app.navigation.Navigator
import javax.inject.Inject

class AppReviewScreen(bundle: Bundle) : BaseController(bundle) {

  @Inject
  lateinit var viewModel: AppReviewViewModel

  @Inject
  lateinit var navigator: Navigator

  private var screenTag = "app_review"

  override fun onAttach(view: View) {
    super.onAttach(view)
  }

  override fun getScreenName(): String = screenTag

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
    val view = inflater.inflate(R.layout.screen_app_review, container, false)
    return view
  }

  override fun injectDependencies() {
    super.injectDependencies()
    // The key check stops a bundle without an id from setting user id 0, which getLong returns for
    // a missing key.
    if (args.containsKey("userid")) {
      viewModel.setUserId(args.getLong("userid"))
    }
  }

  companion object {
    fun newInstance(userId: Long): AppReviewScreen {
      val bundle = Bundle()
      bundle.putLong("userid", userId)
      return AppReviewScreen(bundle)
    }
  }
}
