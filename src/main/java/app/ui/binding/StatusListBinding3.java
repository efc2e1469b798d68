/*
 * Binds a list screen whose LinearLayout root holds StatusViews, a list container, an
 * EmptyViewRecyclerView, a summary TextView and a MaterialToolbar. bind is the only entry point.
 * It finds each child in order, and contentLayout is not looked up but taken from the root itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.MaterialToolbar;

import io.parking.core.ui.widgets.EmptyViewRecyclerView;
import io.parking.core.ui.widgets.StatusViews;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StatusListBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StatusViews statusViews;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final EmptyViewRecyclerView recyclerView;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * rootView and contentLayout arrive as the same object from bind.
   */
  private StatusListBinding3(@NonNull LinearLayout rootView, @NonNull StatusViews statusViews,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout listContainer,
      @NonNull EmptyViewRecyclerView recyclerView, @NonNull TextView summaryText,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.statusViews = statusViews;
    this.contentLayout = contentLayout;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.summaryText = summaryText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static StatusListBinding3 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = 2131230995;
      StatusViews statusViews = ViewBindings.findChildViewById(rootView, id);
      if (statusViews == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A non-LinearLayout root therefore throws
      // ClassCastException only after statusViews has been found.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // From here the order is list container, recycler view, summary, toolbar. The first null
      // breaks to the throw with that view's id.
      id = 2131231247;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = 2131231651;
      EmptyViewRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131231882;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = 2131231893;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root a second time yields the same LinearLayout already held in contentLayout.
      return new StatusListBinding3((LinearLayout) rootView, statusViews, contentLayout,
          listContainer, recyclerView, summaryText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * This returns the same view as contentLayout.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
