/*
 * Wraps a layout whose root is a ConstraintLayout and holds typed references to an action Button
 * and a TextInputEditText found beneath it. bind is the only way to build an instance. It looks
 * both children up by ID and casts the root, then returns the binding or throws a
 * NullPointerException naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.parking.core.R;

public final class ButtonFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextInputEditText inputField;

  /**
   * The constructor is private, so every instance comes from bind, and bind has already checked
   * each reference for null.
   */
  private ButtonFieldBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull TextInputEditText inputField, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.inputField = inputField;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonFieldBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the ID that failed. If both children are missing, the message names
    // field_action_button, because it is checked first.
    missingId: {
      id = R.id.field_action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.input_field;
      TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      // Note: rootView and contentLayout are the same element
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The cast throws ClassCastException if the root is not a ConstraintLayout; the same object
      // is passed as both the root and contentLayout.
      return new ButtonFieldBinding((ConstraintLayout) rootView, actionButton, inputField,
          contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
