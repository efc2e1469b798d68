/*
 * Binds an overlay layout rooted at a ConstraintLayout: a close image, an icon, a message text,
 * and a ProgressBar along with a FrameLayout container. bind looks up five children in a fixed
 * order and treats the root itself as contentLayout. It then returns the binding or throws a
 * NullPointerException naming the first missing ID. Only bind is offered, so inflation happens
 * elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.parking.core.R;

public final class ProgressOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImage;

  /**
   * The same object as the root; bind casts rootView instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final ProgressBar progressBar;

  private ProgressOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeImage,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView iconImage,
      @NonNull TextView messageText, @NonNull FrameLayout progressContainer,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.messageText = messageText;
    this.progressContainer = progressContainer;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressOverlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run close_image, progress_container, progress_bar, overlay_icon_image,
      // overlay_message_text. If both the progress bar and the message are missing, the exception
      // names progress_bar.
      id = R.id.close_image;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.progress_container;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.overlay_icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // Note: rootView and contentLayout are the same element
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The root has already been cast for contentLayout by this point, so a root of the wrong
      // type throws ClassCastException even when overlay_message_text is also missing.
      id = R.id.overlay_message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, which differs from the lookup order above.
      return new ProgressOverlayBinding((ConstraintLayout) rootView, closeImage, contentLayout,
          iconImage, messageText, progressContainer, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
