/*
 * Binds the relative_item layout, rooted at a RelativeLayout, to three ImageViews, a TextView and
 * the app's AlphaButton, all required. inflate creates the view and passes it to bind. bind checks
 * the five ids in a fixed order and reports the first missing one by resource name through a
 * NullPointerException, so the private constructor only ever receives non-null views.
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

import io.parking.core.R;
import io.parking.core.ui.widgets.AlphaButton;

public final class RelativeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final ImageView trailingIcon;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final AlphaButton actionButton;

  @NonNull
  public final ImageView badgeIcon;

  /**
   * The three ImageView parameters share a type, so swapping leadingIcon, trailingIcon or
   * badgeIcon in a call would still compile. The order must follow bind's call.
   */
  private RelativeItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView leadingIcon,
      @NonNull ImageView trailingIcon, @NonNull TextView labelText,
      @NonNull AlphaButton actionButton, @NonNull ImageView badgeIcon) {
    this.rootView = rootView;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.labelText = labelText;
    this.actionButton = actionButton;
    this.badgeIcon = badgeIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. Attachment happens through addView, so bind
    // works on the returned item root and not on parent.
    View root = inflater.inflate(R.layout.relative_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.card_icon;
      ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.forward_icon;
      ImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.sign_out_button;
      AlphaButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views. The root is cast to RelativeLayout
      // here, so a different root type throws ClassCastException.
      return new RelativeItemBinding((RelativeLayout) rootView, leadingIcon, trailingIcon,
          labelText, actionButton, badgeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
