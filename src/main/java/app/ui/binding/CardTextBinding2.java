/*
 * Wraps a card_text layout whose root is a MaterialCardView and exposes that root plus one
 * required TextView as final fields. Callers can use inflate, which ends in bind, or pass an
 * existing view straight to bind. The private constructor is reached only from bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.parking.core.R;

public final class CardTextBinding2 implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView titleText;

  private CardTextBinding2(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, and it
    // returns the inflated view itself rather than parent, so bind always gets the card root.
    View root = inflater.inflate(R.layout.card_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTextBinding2 bind(@NonNull View rootView) {
    // cardView is the root itself, so cardView and getRoot return the same object. A root of any
    // other type fails here with ClassCastException.
    MaterialCardView cardView = (MaterialCardView) rootView;

    // Breaks out with the id of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.text_label;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new CardTextBinding2((MaterialCardView) rootView, cardView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
