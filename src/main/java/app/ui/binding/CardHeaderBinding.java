/*
 * Binds a card layout whose root is a CardView and exposes its header view, title and subtitle
 * texts, and two included sub-layouts wrapped in their own binding classes. inflate builds the
 * view from R.layout.card_header and passes it to bind; bind can also be called on a view inflated
 * elsewhere. bind finds each child by ID and hands each included view to ProgressCardBinding.bind
 * or LinearTextPairBinding.bind. It throws naming the first ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.parking.core.R;

public final class CardHeaderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Holds a binding rather than a raw view: bind passes the view found under footer_include to
   * LinearTextPairBinding.bind.
   */
  @NonNull
  public final LinearTextPairBinding footerInclude;

  @NonNull
  public final View headerView;

  @NonNull
  public final ProgressCardBinding headerInclude;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private CardHeaderBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull View headerView, @NonNull ProgressCardBinding headerInclude,
      @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull LinearTextPairBinding footerInclude) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.headerView = headerView;
    this.headerInclude = headerInclude;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.footerInclude = footerInclude;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, and bind
    // needs that root to cast to CardView. Attachment is then done by hand, so parent must be
    // non-null whenever attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.card_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Note: rootView and cardView are the same element
      CardView cardView = (CardView) rootView;

      id = R.id.header_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.header_include;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // The nested bind runs at this point, before header_subtitle_text is checked, so anything it
      // throws comes out ahead of the remaining lookups in this method.
      ProgressCardBinding binding_headerInclude = ProgressCardBinding.bind(headerInclude);

      id = R.id.header_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.header_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.footer_include;
      View footerInclude = ViewBindings.findChildViewById(rootView, id);
      if (footerInclude == null) {
        break missingId;
      }
      // The second nested binding is built last, after both text views have been found.
      LinearTextPairBinding binding_footerInclude = LinearTextPairBinding.bind(footerInclude);

      return new CardHeaderBinding((CardView) rootView, cardView, headerView, binding_headerInclude,
          subtitleText, titleText, binding_footerInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
