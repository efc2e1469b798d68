/*
 * Binds a list layout with StatusViews, a MaterialToolbar and an EmptyViewRecyclerView under a
 * LinearLayout root. inflate creates the layout and passes the root to bind, which checks that all
 * three children exist before building the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.MaterialToolbar;

import io.parking.core.ui.widgets.EmptyViewRecyclerView;
import io.parking.core.ui.widgets.StatusViews;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StatusToolbarListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StatusViews statusViews;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final EmptyViewRecyclerView recyclerView;

  /**
   * The constructor is private; bind calls it only when every child was found.
   */
  private StatusToolbarListBinding(@NonNull LinearLayout rootView,
      @NonNull StatusViews statusViews, @NonNull MaterialToolbar toolbar,
      @NonNull EmptyViewRecyclerView recyclerView) {
    this.rootView = rootView;
    this.statusViews = statusViews;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusToolbarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but the inflater does not attach the view. addView below
    // attaches it only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(2131427517, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusToolbarListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // StatusViews is checked first, then the toolbar, then the list. The throw reports whichever
    // of them is missing first.
    missingId: {
      id = 2131230995;
      StatusViews statusViews = ViewBindings.findChildViewById(rootView, id);
      if (statusViews == null) {
        break missingId;
      }

      id = 2131231025;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131231653;
      EmptyViewRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type makes this cast throw ClassCastException.
      return new StatusToolbarListBinding((LinearLayout) rootView, statusViews, toolbar,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
