/*
 * Binds receive_code_screen's LinearLayout root, its toolbar and the button that sends the code
 * again; bind requires both children and reports which one is missing.
 */
package io.parking.core.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import io.parking.core.R;
import io.parking.core.ui.widgets.LoadingButton;

/** Binding of receive_code_screen: the toolbar and the button that sends the code again. */
public final class ViewReceiveCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LoadingButton reenterButton;

  private ViewReceiveCodeBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar,
      @NonNull LoadingButton reenterButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.reenterButton = reenterButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReceiveCodeBinding bind(@NonNull View rootView) {
    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    LoadingButton reenterButton = ViewBindings.findChildViewById(rootView, R.id.reenter_button);
    if (toolbar == null || reenterButton == null) {
      // When both are missing the toolbar is named, since the ternary tests it first; otherwise
      // the message names whichever lookup returned null.
      String missing = rootView.getResources().getResourceName(toolbar == null ? R.id.toolbar : R.id.reenter_button);
      throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
    // The root is cast to LinearLayout to match getRoot's return type; any other root type throws
    // ClassCastException.
    return new ViewReceiveCodeBinding((LinearLayout) rootView, toolbar, reenterButton);
  }
}
