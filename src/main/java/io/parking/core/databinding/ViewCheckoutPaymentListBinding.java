/*
 * Binds the payment selection list layout to typed fields. bind looks up the toolbar, title,
 * recycler and status views under the given root, throws if any is absent, and wraps them with the
 * root cast to LinearLayout. Callers then reach the views through the public final fields and the
 * layout itself through getRoot.
 */
package io.parking.core.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import io.parking.core.R;
import io.parking.core.ui.widgets.EmptyViewRecyclerView;
import io.parking.core.ui.widgets.StatusViews;

/** The payment selection list (fragment_payment_selection): toolbar, title, the methods and their loading state. */
public final class ViewCheckoutPaymentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final EmptyViewRecyclerView recycler;

  @NonNull
  public final StatusViews statusViews;

  private ViewCheckoutPaymentListBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar,
      @NonNull TextView title, @NonNull EmptyViewRecyclerView recycler, @NonNull StatusViews statusViews) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.title = title;
    this.recycler = recycler;
    this.statusViews = statusViews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCheckoutPaymentListBinding bind(@NonNull View rootView) {
    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
    EmptyViewRecyclerView recycler = ViewBindings.findChildViewById(rootView, R.id.recycler);
    StatusViews statusViews = ViewBindings.findChildViewById(rootView, R.id.status_views);
    // All four lookups run before this single check, so the message cannot say which view was
    // absent; it names the root view's own id resource instead.
    if (toolbar == null || title == null || recycler == null || statusViews == null) {
      throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(rootView.getId()));
    }
    // The cast expects the layout's root to be a LinearLayout; any other root type throws
    // ClassCastException here, after the children were already found.
    return new ViewCheckoutPaymentListBinding((LinearLayout) rootView, toolbar, title, recycler, statusViews);
  }
}
