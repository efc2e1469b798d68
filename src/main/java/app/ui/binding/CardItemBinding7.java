/*
 * Wraps a card layout whose root is itself a MaterialCardView, exposing its divider, texts, icon
 * and a nested ExtraInfoBinding. inflate creates the view tree from a fixed layout resource and
 * hands it to bind. bind looks each child up in a fixed order and stops at the first missing one
 * with an exception naming its id. The root is stored twice, once as rootView for getRoot and once
 * as the public card field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import io.parking.core.R;

public final class CardItemBinding7 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ExtraInfoBinding extraInfo;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView actionText;

  private CardItemBinding7(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card,
      @NonNull View divider, @NonNull TextView titleText, @NonNull ImageView icon,
      @NonNull TextView subtitle, @NonNull ExtraInfoBinding extraInfo,
      @NonNull TextView detailText, @NonNull TextView actionText) {
    this.rootView = rootView;
    this.card = card;
    this.divider = divider;
    this.titleText = titleText;
    this.icon = icon;
    this.subtitle = subtitle;
    this.extraInfo = extraInfo;
    this.detailText = detailText;
    this.actionText = actionText;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding7 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout parameters
    // while the caller decides attachment; a true attachToParent needs a non-null parent, since
    // addView is then called on it.
    View root = inflater.inflate(2131427602, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding7 bind(@NonNull View rootView) {
    // A missing child view breaks out to the shared error below.
    int id;
    missingId: {
      // The root doubles as the card, so a root that is not a MaterialCardView fails here with a
      // ClassCastException before any child lookup runs.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.divider;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.cardTitleText;
      TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.cardSubtitle;
      TextView subtitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.extra_info;
      View extraInfo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (extraInfo == null) {
        break missingId;
      }
      // The included view is bound through its own binding class, and that nested binding, not the
      // raw view, is what the extraInfo field stores.
      ExtraInfoBinding binding_extraInfo = ExtraInfoBinding.bind(extraInfo);

      id = R.id.detailText;
      TextView detailText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.actionText;
      TextView actionText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      return new CardItemBinding7((MaterialCardView) rootView, card, divider, titleText, icon,
          subtitle, binding_extraInfo, detailText, actionText);
    }
    // id holds whichever lookup failed; for example, if only detailText is missing, the message
    // carries the resource name of R.id.detailText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
