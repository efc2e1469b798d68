/*
 * Binds a MaterialCardView layout that combines its own title, label, value, progress bar, divider
 * and two linear layouts with two included sub-layouts. Each included sub-layout is wrapped in its
 * own binding. inflate builds the tree and calls bind. bind casts the root to the card first, then
 * walks the child ids in order. For each include, it checks only that the included root exists
 * before building the nested binding. The first missing view ends the walk with a
 * NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

public final class CardWithIncludesBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final LinearTextPairBinding includedFooter;

  @NonNull
  public final ProgressCardBinding includedCard;

  private CardWithIncludesBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull ProgressCardBinding includedCard,
      @NonNull TextView labelView, @NonNull View dividerView, @NonNull LinearLayout leftLayout,
      @NonNull LinearTextPairBinding includedFooter, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout rightLayout, @NonNull TextView titleView,
      @NonNull TextView valueView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.includedCard = includedCard;
    this.labelView = labelView;
    this.dividerView = dividerView;
    this.leftLayout = leftLayout;
    this.includedFooter = includedFooter;
    this.progressBar = progressBar;
    this.rightLayout = rightLayout;
    this.titleView = titleView;
    this.valueView = valueView;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardWithIncludesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131427494, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardWithIncludesBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view is reported by its resource name.
    int id;
    missingId: {
      // The root doubles as the public card; this cast runs before any lookup, so a root of the
      // wrong type throws ClassCastException before id is ever set.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = 2131230802;
      View includedCard = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includedCard == null) {
        break missingId;
      }
      // The nested binding is built at once. ProgressCardBinding.bind needs the included view to
      // be a MaterialCardView holding its own four children, and throws its own missing-view error
      // before the remaining outer lookups run.
      ProgressCardBinding binding_includedCard = ProgressCardBinding.bind(includedCard);

      id = 2131230810;
      TextView labelView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = 2131230994;
      // Kept as a plain View with no cast, so any view type with this id is accepted.
      View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131231158;
      LinearLayout leftLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = 2131231310;
      View includedFooter = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includedFooter == null) {
        break missingId;
      }
      // The footer's children are handled by LinearTextPairBinding.bind; here only the included
      // root must be present.
      LinearTextPairBinding binding_includedFooter = LinearTextPairBinding.bind(includedFooter);

      id = 2131231630;
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131231631;
      LinearLayout rightLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = 2131231777;
      TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131232019;
      TextView valueView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // cardView is passed twice, as root and as the public field, so both refer to the same
      // MaterialCardView.
      return new CardWithIncludesBinding(cardView, cardView, binding_includedCard, labelView,
          dividerView, leftLayout, binding_includedFooter, progressBar, rightLayout, titleView,
          valueView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
