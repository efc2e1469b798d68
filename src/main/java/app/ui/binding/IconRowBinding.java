/*
 * Binds a row layout with an icon, a title and a badge image under a RelativeLayout root. inflate
 * creates the views and hands the root to bind, which checks each child and builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView badgeImage;

  private IconRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull ImageView badgeImage) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.badgeImage = badgeImage;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params. attachToParent decides whether addView
    // runs, and when it is true, parent must be non-null.
    View root = inflater.inflate(2131427518, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The icon, title and badge are checked in that order. The first absent one ends the block,
    // and the throw below reports its id.
    missingId: {
      id = 2131231023;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131231026;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131231731;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, otherwise ClassCastException is thrown.
      return new IconRowBinding((RelativeLayout) rootView, iconImage, titleText, badgeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
