/*
 * Binds the card_row layout, whose root is itself a MaterialCardView. It exposes seven children
 * found by ID: title, subtitle, value and footer texts, an icon, a divider and an actions
 * LinearLayout. It also exposes the root a second time as cardView. inflate builds the layout and
 * delegates to bind. bind looks the children up in a fixed order and throws a NullPointerException
 * naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.parking.core.R;

public final class CardRowBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as rootView; bind casts the root rather than searching for a child.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  private CardRowBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardView,
      @NonNull LinearLayout actionsLayout, @NonNull View dividerView, @NonNull TextView footerText,
      @NonNull ImageView iconImage, @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.actionsLayout = actionsLayout;
    this.dividerView = dividerView;
    this.footerText = footerText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated view is the MaterialCardView root itself. A true
    // attachToParent then requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.card_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run footer, icon, divider, then the root cast, then subtitle, title, actions and
      // value. If only row_value_text is absent, all six earlier lookups and the cast succeed
      // before the exception names row_value_text.
      id = R.id.row_footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.row_icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // divider_view is an unprefixed ID, unlike the row_ ones around it. The lookup searches only
      // within this rootView, so the same ID in another layout does not interfere.
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Note: rootView and cardView are the same element
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.row_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.row_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.actions_layout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.row_value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView twice, once into cardView above and once here. A root
      // of another type fails at the first cast, after the divider lookup and before
      // row_subtitle_text is checked.
      return new CardRowBinding((MaterialCardView) rootView, cardView, actionsLayout, dividerView,
          footerText, iconImage, subtitleText, titleText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
