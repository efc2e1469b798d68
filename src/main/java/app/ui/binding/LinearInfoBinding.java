/*
 * Gives typed access to a LinearLayout-based row with a title, a subtitle, an icon and an inner
 * left layout. Only bind is offered, so the caller supplies an inflated root. bind looks up four
 * children and then reuses the root itself as rightLayout. Lookups stop at the first missing id,
 * which is reported by name in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class LinearInfoBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout leftLayout;

  /**
   * Not a separate child: bind stores the root here, so rightLayout and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  private LinearInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView subtitleView,
      @NonNull LinearLayout leftLayout, @NonNull ImageView iconView,
      @NonNull TextView titleView, @NonNull LinearLayout rightLayout) {
    this.rootView = rootView;
    this.subtitleView = subtitleView;
    this.leftLayout = leftLayout;
    this.iconView = iconView;
    this.titleView = titleView;
    this.rightLayout = rightLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearInfoBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = 2131230829;
      TextView subtitleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131230942;
      LinearLayout leftLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = 2131230950;
      ImageView iconView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131231582;
      TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // This cast comes after all lookups, so a root that is not a LinearLayout passes every
      // lookup and then fails with ClassCastException.
      LinearLayout rightLayout = (LinearLayout) rootView;

      return new LinearInfoBinding(rightLayout, subtitleView, leftLayout, iconView, titleView,
          rightLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
