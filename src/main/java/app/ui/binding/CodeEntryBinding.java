/*
 * Binds a code-entry screen rooted at a ConstraintLayout: a CodeField with a plain EditText,
 * title, subtitle and message texts, a toolbar, an AlphaButton and a LoadingButton. Only bind is
 * offered, so the caller inflates the layout elsewhere and passes its root in. bind finds the
 * eight children in the same order as the fields are declared. It returns the binding, or throws a
 * NullPointerException naming the first absent ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

import io.parking.core.ui.widgets.AlphaButton;
import io.parking.core.ui.widgets.LoadingButton;
import io.parking.core.ui.widgets.codeentry.CodeField;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.parking.core.R;

public final class CodeEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findChildViewById is generic, and its result is cast on assignment. A view with the right ID
   * but a different class therefore fails with ClassCastException at that line, not with the
   * missing-ID exception.
   */
  @NonNull
  public final CodeField codeField;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AlphaButton actionButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LoadingButton submitButton;

  private CodeEntryBinding(@NonNull ConstraintLayout rootView, @NonNull CodeField codeField,
      @NonNull EditText editText, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull AlphaButton actionButton, @NonNull TextView messageText,
      @NonNull MaterialToolbar toolbar, @NonNull LoadingButton submitButton) {
    this.rootView = rootView;
    this.codeField = codeField;
    this.editText = editText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
    this.messageText = messageText;
    this.toolbar = toolbar;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CodeEntryBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order fixes which ID the message names when several are missing. For example,
    // with both toolbar and submit_button absent, the exception names toolbar.
    missingId: {
      id = R.id.code_field;
      CodeField codeField = ViewBindings.findChildViewById(rootView, id);
      if (codeField == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.action_button;
      AlphaButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // R.id.toolbar is a plain shared ID name; it resolves against this rootView only, so another
      // screen's toolbar is never picked up.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.submit_button;
      LoadingButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The constructor takes the views in lookup order. titleText, subtitleText and messageText
      // share a type, so a swapped argument here would compile and bind the wrong text.
      return new CodeEntryBinding((ConstraintLayout) rootView, codeField, editText, titleText,
          subtitleText, actionButton, messageText, toolbar, submitButton);
    }
    // Only the first missing ID is reported; fixing it may expose the next missing one on the
    // following run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
