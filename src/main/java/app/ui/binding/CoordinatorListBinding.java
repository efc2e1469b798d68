/*
 * Binds a list screen whose root is a CoordinatorLayout holding StatusViews, an
 * EmptyViewRecyclerView and a nested footer. Only bind is offered, so the caller must already hold
 * the inflated root. The footer's included layout is wrapped in its own binding through
 * AppBarBinding.bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import io.parking.core.ui.widgets.EmptyViewRecyclerView;
import io.parking.core.ui.widgets.StatusViews;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CoordinatorListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final StatusViews statusViews;

  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final EmptyViewRecyclerView recyclerView;

  @NonNull
  public final AppBarBinding footer;

  private CoordinatorListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull StatusViews statusViews, @NonNull CoordinatorLayout contentLayout,
      @NonNull EmptyViewRecyclerView recyclerView, @NonNull AppBarBinding footer) {
    this.rootView = rootView;
    this.statusViews = statusViews;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.footer = footer;
  }

  @NonNull
  public static CoordinatorListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = 2131230995;
      StatusViews statusViews = ViewBindings.findChildViewById(rootView, id);
      if (statusViews == null) {
        break missingId;
      }

      // This is not a lookup: contentLayout is the root itself, cast here. A non-CoordinatorLayout
      // root throws ClassCastException at this point, after statusViews was found.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = 2131231651;
      EmptyViewRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131231959;
      // The footer is fetched as a plain View because it is the root of an included layout. It is
      // turned into a typed binding on the next line.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      AppBarBinding binding_footer = AppBarBinding.bind(footer);

      // contentLayout is passed twice, so rootView and contentLayout refer to the same object.
      return new CoordinatorListBinding(contentLayout, statusViews, contentLayout,
          recyclerView, binding_footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * This returns the same object as contentLayout.
   */
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
