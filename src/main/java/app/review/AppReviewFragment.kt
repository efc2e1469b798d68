/*
 * Hosts the app review screen as a fragment. newInstance puts a user id into the arguments,
 * onCreate hands it to the injected AppReviewViewModel, and onCreateView inflates the review
 * layout.
 */
package app.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import app.navigation.Navigator
import io.parking.core.R
import javax.inject.Inject

class AppReviewFragment : BaseFragment() {

  @Inject
  lateinit var viewModel: AppReviewViewModel

  @Inject
  lateinit var navigator: Navigator

  private var screenTag = "app_review"

  override fun getScreenName(): String = screenTag

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (arguments != null) {
      // getLong returns 0 for a missing key, so this key must match the one newInstance writes, or
      // the view model gets user id 0.
      val userId = requireArguments().getLong("KEY_USER_ID")
      viewModel.setUserId(userId)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.screen_app_review, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
  }

  companion object {
    fun newInstance(userId: Long): AppReviewFragment {
      val bundle = Bundle()
      bundle.putLong("KEY_USER_ID", userId)
      val fragment = AppReviewFragment()
      fragment.arguments = bundle
      return fragment
    }
  }
}
