/*
 * Wraps a toolbar root and its close button; bind casts the plain findViewById result for
 * close_button and stores it together with the root.
 */
package io.parking.core.databinding;

import android.view.View;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import io.parking.core.R;

/** Binding of a screen's toolbar with its back (close) button. */
public final class ViewToolbarBackBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton closeButton;

  private ViewToolbarBackBinding(@NonNull View rootView, @NonNull ImageButton closeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarBackBinding bind(@NonNull View rootView) {
    // The cast is checked at run time, so a view with this id that is not an ImageButton throws
    // ClassCastException.
    return new ViewToolbarBackBinding(rootView, (ImageButton) rootView.findViewById(R.id.close_button));
  }
}
