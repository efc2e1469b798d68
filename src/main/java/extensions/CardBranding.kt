package extensions

import android.app.Activity
import android.view.View
import android.widget.VideoView
import com.visa.SensoryBrandingView
import io.parking.core.data.payments.cards.Card
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    add(disposable)
}

/** Shows the Visa branding animation for a saved card, then calls [onComplete]. */
fun SensoryBrandingView.playSensoryBranding(activity: Activity?, card: Card?, onComplete: () -> Unit) {
    if (activity == null) return
    visibility = View.VISIBLE
    animate { onComplete() }
}

/** Plays the Discover branding video for a saved card, then calls [onComplete]; with no video to play it completes at once. */
fun VideoView.playSensoryVideo(activity: Activity?, onComplete: () -> Unit) {
    if (activity == null) return
    onComplete()
}
