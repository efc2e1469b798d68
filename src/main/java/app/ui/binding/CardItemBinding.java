/*
 * Binds the card_item layout, rooted at a ConstraintLayout, to fifteen typed child views: a
 * MaterialCardView, three LinearLayouts, seven TextViews, two ImageViews and two plain Views.
 * inflate creates the layout and passes its root to bind. bind looks up fourteen IDs one by one,
 * then casts the root and calls the private constructor. In this binding every exposed view,
 * including cardView, is a child found by ID, and none is an alias of the root. Any missing ID
 * stops the lookups and becomes a NullPointerException naming that ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.parking.core.R;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  /**
   * Found by R.id.card_view under the root, so it is a separate object from the ConstraintLayout
   * that getRoot returns.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout detailsLayout;

  /**
   * dividerView and separatorView are typed only as View, so bind accepts any view class carrying
   * those IDs.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView label1Text;

  @NonNull
  public final TextView label2Text;

  @NonNull
  public final TextView label3Text;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /**
   * The parameter order here differs from the lookup order in bind. The call in bind must pass
   * arguments in exactly this order. Seven parameters are TextViews, so swapping two of them would
   * still compile and would silently bind the wrong views.
   */
  private CardItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowImage,
      @NonNull MaterialCardView cardView, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout detailsLayout, @NonNull View dividerView, @NonNull TextView footerText,
      @NonNull LinearLayout footerLayout, @NonNull ImageView iconImage,
      @NonNull TextView label1Text, @NonNull TextView label2Text, @NonNull TextView label3Text,
      @NonNull TextView subtitleText, @NonNull View separatorView, @NonNull TextView titleText,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.detailsLayout = detailsLayout;
    this.dividerView = dividerView;
    this.footerText = footerText;
    this.footerLayout = footerLayout;
    this.iconImage = iconImage;
    this.label1Text = label1Text;
    this.label2Text = label2Text;
    this.label3Text = label3Text;
    this.subtitleText = subtitleText;
    this.separatorView = separatorView;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the returned view is the layout
    // root that bind casts to ConstraintLayout. When attachToParent is true, addView is called on
    // parent, which must then be non-null.
    View root = inflater.inflate(R.layout.card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups run in the order written, and the first null breaks out with id still set.
    // For example, if card_view is absent, the message names card_view and none of the later
    // thirteen IDs are checked.
    missingId: {
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.arrow_image;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.label1_text;
      TextView label1Text = ViewBindings.findChildViewById(rootView, id);
      if (label1Text == null) {
        break missingId;
      }

      id = R.id.details_layout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.label2_text;
      TextView label2Text = ViewBindings.findChildViewById(rootView, id);
      if (label2Text == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.label3_text;
      TextView label3Text = ViewBindings.findChildViewById(rootView, id);
      if (label3Text == null) {
        break missingId;
      }

      id = R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // The title and subtitle use the card_-prefixed IDs, so the layout must define
      // card_subtitle_text and card_title_text under exactly those names.
      id = R.id.card_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.card_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The root is cast only here, after all fourteen lookups succeed, so a root that is not a
      // ConstraintLayout shows up as ClassCastException only when every child exists.
      return new CardItemBinding((ConstraintLayout) rootView, arrowImage, cardView, contentLayout,
          detailsLayout, dividerView, footerText, footerLayout, iconImage, label1Text, label2Text,
          label3Text, subtitleText, separatorView, titleText, valueText);
    }
    // Reached only through a break, so id always holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
