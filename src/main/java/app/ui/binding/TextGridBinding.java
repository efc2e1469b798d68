/*
 * Binds a ConstraintLayout root holding a card and six text views, exposed as the first to fifth
 * labels and a title. inflate creates the tree from a layout resource and defers to bind. bind
 * looks the seven children up in a fixed order and builds the binding through the private
 * constructor. Lookups stop at the first absent view, and the NullPointerException carries its
 * resource name, so callers never get a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextGridBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView titleView;

  private TextGridBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstLabel,
      @NonNull CardView cardView, @NonNull TextView secondLabel, @NonNull TextView thirdLabel,
      @NonNull TextView fourthLabel, @NonNull TextView fifthLabel, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.firstLabel = firstLabel;
    this.cardView = cardView;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.titleView = titleView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive the root's layout
    // parameters from parent while still returning the layout's own root for bind.
    View root = inflater.inflate(2131427653, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextGridBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view is reported by its resource name.
    int id;
    // Each failed lookup breaks out here with id left at the missing view, skipping the return;
    // successful runs never reach the code after the block.
    missingId: {
      id = 2131230867;
      TextView firstLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131230931;
      // Cast to CardView; a view with this id of another type throws ClassCastException rather
      // than the missing-view error.
      CardView cardView = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131231038;
      TextView secondLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = 2131231903;
      TextView thirdLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = 2131231904;
      TextView fourthLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = 2131231922;
      TextView fifthLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = 2131231923;
      TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The six TextView parameters are positional, so reordering them would compile yet bind
      // labels to the wrong fields.
      return new TextGridBinding((ConstraintLayout) rootView, firstLabel, cardView, secondLabel,
          thirdLabel, fourthLabel, fifthLabel, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
