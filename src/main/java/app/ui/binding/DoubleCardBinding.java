/*
 * Binds a card layout: a CardView root with a title, an info LinearLayout, a value text, and two
 * inner cards that each carry an icon. bind is the only entry point. It looks up all seven
 * children in a fixed order and builds the binding only when none is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DoubleCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final ImageView secondIcon;

  /**
   * The constructor is private, so instances exist only through bind, after all seven views were
   * found.
   */
  private DoubleCardBinding(@NonNull CardView rootView, @NonNull TextView titleText,
      @NonNull LinearLayout infoLayout, @NonNull TextView valueText,
      @NonNull CardView firstCard, @NonNull ImageView firstIcon, @NonNull CardView secondCard,
      @NonNull ImageView secondIcon) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.infoLayout = infoLayout;
    this.valueText = valueText;
    this.firstCard = firstCard;
    this.firstIcon = firstIcon;
    this.secondCard = secondCard;
    this.secondIcon = secondIcon;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DoubleCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The order is title, info, value, first card, first icon, second card, second icon. For
    // example, if both icons are absent, the error names the first icon because its lookup breaks
    // out of the block first.
    missingId: {
      id = 2131231018;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131231019;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131231020;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131231438;
      CardView firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = 2131231439;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = 2131231602;
      CardView secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = 2131231603;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      // The root itself must be a CardView. The cast comes last, so a wrong root type is only
      // noticed once every child has been found.
      return new DoubleCardBinding((CardView) rootView, titleText, infoLayout, valueText, firstCard,
          firstIcon, secondCard, secondIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
