/*
 * Exposes the views of a code-entry screen whose root is a ConstraintLayout: a CodeField, an
 * EditText, title and subtitle texts, an AlphaButton, a resend text, a MaterialToolbar and a
 * LoadingButton. Only bind is offered, so callers must already have inflated the layout and pass
 * its root. bind checks the eight children one by one in a fixed order, and the first missing one
 * ends the search with a NullPointerException naming its resource. Otherwise all eight are handed
 * to the private constructor together with the root.
 */
package app.ui.binding;

import android.view.View;
import io.parking.core.R;

public final class CodeEntryBinding3 implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final io.parking.core.ui.widgets.codeentry.CodeField codeField;

  @androidx.annotation.NonNull
  public final android.widget.EditText inputField;

  @androidx.annotation.NonNull
  public final android.widget.TextView titleText;

  @androidx.annotation.NonNull
  public final android.widget.TextView subtitleText;

  @androidx.annotation.NonNull
  public final io.parking.core.ui.widgets.AlphaButton submitButton;

  @androidx.annotation.NonNull
  public final android.widget.TextView resendText;

  @androidx.annotation.NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  @androidx.annotation.NonNull
  public final io.parking.core.ui.widgets.LoadingButton loadingButton;

  /**
   * Private, so instances come only from bind, which calls it only after every view passed here
   * was found under the same root.
   */
  private CodeEntryBinding3(@androidx.annotation.NonNull
      androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull io.parking.core.ui.widgets.codeentry.CodeField codeField,
      @androidx.annotation.NonNull android.widget.EditText inputField,
      @androidx.annotation.NonNull android.widget.TextView titleText,
      @androidx.annotation.NonNull android.widget.TextView subtitleText,
      @androidx.annotation.NonNull io.parking.core.ui.widgets.AlphaButton submitButton,
      @androidx.annotation.NonNull android.widget.TextView resendText,
      @androidx.annotation.NonNull com.google.android.material.appbar.MaterialToolbar toolbar,
      @androidx.annotation.NonNull io.parking.core.ui.widgets.LoadingButton loadingButton) {
    this.rootView = rootView;
    this.codeField = codeField;
    this.inputField = inputField;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.submitButton = submitButton;
    this.resendText = resendText;
    this.toolbar = toolbar;
    this.loadingButton = loadingButton;
  }

  @androidx.annotation.NonNull
  public static CodeEntryBinding3 bind(@androidx.annotation.NonNull View rootView) {
    // A missing child view breaks out to the shared error below.
    int id;
    // Order matters for the error: with both inputField and toolbar missing, the exception reports
    // inputField, since it is checked first.
    missingId: {
      id = R.id.codeField;
      io.parking.core.ui.widgets.codeentry.CodeField codeField = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (codeField == null) {
        break missingId;
      }

      id = R.id.inputField;
      android.widget.EditText inputField = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.titleText;
      android.widget.TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      android.widget.TextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.submitButton;
      io.parking.core.ui.widgets.AlphaButton submitButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.resendText;
      android.widget.TextView resendText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (resendText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      com.google.android.material.appbar.MaterialToolbar toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.loading_button;
      io.parking.core.ui.widgets.LoadingButton loadingButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingButton == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException at this point, after all eight lookups succeeded.
      return new CodeEntryBinding3((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          codeField, inputField, titleText, subtitleText, submitButton, resendText, toolbar,
          loadingButton);
    }
    // Reached only when a lookup returned null; id then holds the failing id, e.g. R.id.resendText
    // when the first five were found and resendText was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the root that bind received; the binding holds no state beyond its final view
   * references.
   */
  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }
}
