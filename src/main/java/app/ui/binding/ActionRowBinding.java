/*
 * Gives typed access to the views of one action-row layout: a RelativeLayout root holding two
 * ImageViews, two TextViews and an AlphaButton. inflate builds the layout and then passes its root
 * to bind. bind can also be called directly with a root that is already inflated. bind finds the
 * five children in a fixed order and builds the binding only when every one is present.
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

import io.parking.core.ui.widgets.AlphaButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AlphaButton actionButton;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument can be null.
   */
  private ActionRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView leftIcon,
      @NonNull TextView titleText, @NonNull ImageView rightIcon, @NonNull TextView subtitleText,
      @NonNull AlphaButton actionButton) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.titleText = titleText;
    this.rightIcon = rightIcon;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while asking the inflater not to attach lets it build layout params
    // suited to that parent. Attaching is done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(2131427591, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out of this block, which skips the constructor and reaches the throw
    // with id still set. With several views missing, only the first one in this lookup order is
    // named.
    missingId: {
      id = 2131230941;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = 2131230944;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131230966;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = 2131231171;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131231932;
      AlphaButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; any other root type throws ClassCastException here
      // even when all five children were found.
      return new ActionRowBinding((RelativeLayout) rootView, leftIcon, titleText, rightIcon,
          subtitleText, actionButton);
    }
    // getResourceName turns the numeric id back into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
