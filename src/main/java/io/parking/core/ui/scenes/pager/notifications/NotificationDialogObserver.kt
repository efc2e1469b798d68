/*
 * Shows a blocking alert dialog for session-ended notifications that arrive while the given
 * lifecycle owner is active. observeDialogs subscribes to NotificationEventBus through getDistinct
 * and wraps its handler in NotificationFunctionObserver. The dialog's OK button clears the bus
 * before dismissing the dialog.
 */
package io.parking.core.ui.scenes.pager.notifications

import android.content.Context
import android.content.DialogInterface
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import bus.NotificationEventBus
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.parking.core.R
import io.parking.core.data.getDistinct
import kotlin.jvm.internal.FunctionAdapter

fun observeDialogs(lifecycleOwner: LifecycleOwner, context: Context) {
  NotificationEventBus.liveData().getDistinct().observe(lifecycleOwner,
    NotificationFunctionObserver(object : (Triple<String, String, NotificationType?>?) -> Unit {
      override fun invoke(p1: Triple<String, String, NotificationType?>?) {
        handleNotification(p1)
      }

      private fun handleNotification(it: Triple<String, String, NotificationType?>?) {
        // Only SESSION_ENDED triples open a dialog; null values and all other types are ignored.
        if (it != null && (it.third != null && NotificationType.isSessionEnded(it.third))) {
          MaterialAlertDialogBuilder(context).setTitle(it.first).setMessage(it.second).setCancelable(false)
            .setPositiveButton(R.string.text_button_ok) { dialog, which -> dismissDialog(dialog, which) }.show()
        }
      }

      private fun dismissDialog(dialog: DialogInterface, which: Int) {
        // Resetting to null means an observer attached later gets null replayed and shows nothing
        // again. setValue works here because the button callback runs on the main thread.
        NotificationEventBus.liveData().setValue(null)
        dialog.dismiss()
      }

    }))
}

private class NotificationFunctionObserver(private val function: (Triple<String, String, NotificationType?>?) -> Unit) :
  Observer<Triple<String, String, NotificationType?>?>, FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> = function

  override fun onChanged(t: Triple<String, String, NotificationType?>?) {
    function.invoke(t)
  }

  override fun equals(other: Any?): Boolean {
    // Equality follows the wrapped function, so two wrappers of one function instance are equal
    // and share a hash code.
    return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
  }

  override fun hashCode(): Int {
    return getFunctionDelegate().hashCode()
  }
}
