/*
 * Binds a card layout with a MaterialCardView root holding a content ConstraintLayout, a
 * ProgressBar, a thumbnail and two texts. inflate builds the tree from a fixed layout resource
 * without attaching it, optionally adds it to the parent, then delegates to bind. bind resolves
 * the five children in declaration order. It either returns a holder of final references or throws
 * a NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import io.parking.core.R;

public final class CardProgressBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final com.google.android.material.card.MaterialCardView rootView;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

  @androidx.annotation.NonNull
  public final android.widget.ProgressBar progressBar;

  @androidx.annotation.NonNull
  public final android.widget.ImageView thumbnail;

  @androidx.annotation.NonNull
  public final android.widget.TextView titleText;

  @androidx.annotation.NonNull
  public final android.widget.TextView subtitleText;

  private CardProgressBinding(@androidx.annotation.NonNull
      com.google.android.material.card.MaterialCardView rootView,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout contentLayout,
      @androidx.annotation.NonNull android.widget.ProgressBar progressBar,
      @androidx.annotation.NonNull android.widget.ImageView thumbnail,
      @androidx.annotation.NonNull android.widget.TextView titleText,
      @androidx.annotation.NonNull android.widget.TextView subtitleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @androidx.annotation.NonNull
  public com.google.android.material.card.MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Attachment is done by addView after inflation rather than by the inflater, so the same bind
   * path runs either way; a null parent is only allowed when attachToParent is false.
   */
  @androidx.annotation.NonNull
  public static CardProgressBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131427522, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static CardProgressBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing child view breaks out to the shared error below.
    int id;
    // Each step records its id before the lookup, so leaving the block by a break always leaves
    // the failing id in id; reaching the return means all five were found.
    missingId: {
      id = R.id.content_layout;
      androidx.constraintlayout.widget.ConstraintLayout contentLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      android.widget.ProgressBar progressBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      android.widget.ImageView thumbnail = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title_text;
      android.widget.TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      android.widget.TextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new CardProgressBinding((com.google.android.material.card.MaterialCardView) rootView,
          contentLayout, progressBar, thumbnail, titleText, subtitleText);
    }
    // This line runs only after a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
