package dialogs

import android.content.Intent
import android.net.Uri
import base.BaseController

/** Opens the space's policy page; [onFinished] runs once it is handed to the browser. */
fun BaseController.showSpacePolicy(policyUrl: String, onFinished: () -> Unit) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(policyUrl))
    if (activity?.packageManager?.let { intent.resolveActivity(it) } != null) startActivity(intent) else showNoBrowserError()
    onFinished()
}
