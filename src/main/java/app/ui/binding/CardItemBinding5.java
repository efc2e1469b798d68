/*
 * Wraps an already inflated card layout and gives typed, non-null access to thirteen public views:
 * texts, labels, images, icons and the layouts that hold them. Only bind creates an instance. It
 * looks up twelve child ids, treats the root itself as the card, and passes everything to the
 * private constructor. There is no inflate method here, so the caller must inflate the view tree
 * elsewhere and pass its root in. A missing child stops the lookups and raises a
 * NullPointerException carrying that child's resource name, rather than returning a partly filled
 * binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardItemBinding5 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView iconPrimary;

  @NonNull
  public final AppCompatImageView iconSecondary;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Same object as rootView: bind casts the root itself to CardView and passes it for both, so no
   * separate child card is looked up.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView labelFooter;

  @NonNull
  public final TextView labelSecondary;

  @NonNull
  public final TextView labelTrailing;

  @NonNull
  public final TextView textPrimary;

  @NonNull
  public final TextView textSecondary;

  @NonNull
  public final ImageView imageLeading;

  @NonNull
  public final ImageView imageTrailing;

  private CardItemBinding5(@NonNull CardView rootView, @NonNull TextView textPrimary,
      @NonNull TextView textSecondary, @NonNull LinearLayout infoLayout,
      @NonNull ImageView iconPrimary, @NonNull AppCompatImageView iconSecondary,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView imageLeading,
      @NonNull ConstraintLayout footerLayout, @NonNull TextView labelFooter,
      @NonNull CardView cardView, @NonNull TextView labelTrailing,
      @NonNull ImageView imageTrailing, @NonNull TextView labelSecondary) {
    this.rootView = rootView;
    this.textPrimary = textPrimary;
    this.textSecondary = textSecondary;
    this.infoLayout = infoLayout;
    this.iconPrimary = iconPrimary;
    this.iconSecondary = iconSecondary;
    this.contentLayout = contentLayout;
    this.imageLeading = imageLeading;
    this.footerLayout = footerLayout;
    this.labelFooter = labelFooter;
    this.cardView = cardView;
    this.labelTrailing = labelTrailing;
    this.imageTrailing = imageTrailing;
    this.labelSecondary = labelSecondary;
  }

  @NonNull
  public static CardItemBinding5 bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view is reported by its resource name.
    int id;
    // A null lookup breaks out of this block with id left on the failing view; the successful path
    // returns from inside it and never reaches the throw.
    missingId: {
      id = 2131230866;
      TextView textPrimary = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textPrimary == null) {
        break missingId;
      }

      id = 2131230868;
      TextView textSecondary = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textSecondary == null) {
        break missingId;
      }

      id = 2131230895;
      LinearLayout infoLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131230937;
      ImageView iconPrimary = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconPrimary == null) {
        break missingId;
      }

      id = 2131230938;
      // Cast to AppCompatImageView, a narrower type than the other images, so the view with this
      // id must be an AppCompatImageView or the cast throws.
      AppCompatImageView iconSecondary = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconSecondary == null) {
        break missingId;
      }

      id = 2131231008;
      ConstraintLayout contentLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131231392;
      ImageView imageLeading = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageLeading == null) {
        break missingId;
      }

      id = 2131231393;
      ConstraintLayout footerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131231394;
      TextView labelFooter = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelFooter == null) {
        break missingId;
      }

      // No lookup here and id is not updated; if the root is not a CardView, a ClassCastException
      // results rather than the missing-view message.
      CardView cardView = (CardView) rootView;

      id = 2131231578;
      TextView labelTrailing = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelTrailing == null) {
        break missingId;
      }

      id = 2131231579;
      ImageView imageTrailing = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageTrailing == null) {
        break missingId;
      }

      id = 2131231993;
      TextView labelSecondary = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelSecondary == null) {
        break missingId;
      }

      // The parameters are positional and several share a type: five TextViews, three ImageViews
      // and two ConstraintLayouts. Swapping two of them would compile and silently bind the wrong
      // view to a field.
      return new CardItemBinding5(cardView, textPrimary, textSecondary, infoLayout, iconPrimary,
          iconSecondary, contentLayout, imageLeading, footerLayout, labelFooter, cardView,
          labelTrailing, imageTrailing, labelSecondary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the root CardView, the same instance held in cardView.
   */
  @Override
  public CardView getRoot() {
    return rootView;
  }
}
