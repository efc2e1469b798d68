/*
 * Holds typed references to the two required children of a ConstraintLayout root, an AlphaButton
 * and a TextView. bind looks both up by id and throws if either is absent; otherwise it wraps the
 * root and both views in a holder of final fields, and getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.parking.core.ui.widgets.AlphaButton;
import io.parking.core.R;

public final class ButtonTextBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlphaButton actionButton;

  @NonNull
  public final TextView messageText;

  private ButtonTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlphaButton actionButton, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.messageText = messageText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonTextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the shared error below.
    int id;
    missingId: {
      id = R.id.messageActionButton;
      AlphaButton actionButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new ButtonTextBinding((ConstraintLayout) rootView, actionButton, messageText);
    }
    // id still holds the last id tried, so the message names the first child that was not found;
    // getResourceName turns that int id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
