/*
 * Binds a progress screen with a CoordinatorLayout root holding a content RelativeLayout, a
 * ProgressBar, an empty-state RelativeLayout and a MaterialToolbar. Only bind is provided, so the
 * caller supplies an already inflated root. All four children must be found before the binding is
 * built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Reachable only from bind, after all four lookups returned non-null views.
   */
  private ProgressScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout emptyLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.emptyLayout = emptyLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ProgressScreenBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The lookups run content, progress bar, empty layout, toolbar. A missing view skips the rest
    // and reaches the throw, so the error names only the first absence in that order.
    missingId: {
      id = 2131231002;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131231378;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131231697;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = 2131231893;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, and this cast fails otherwise.
      return new ProgressScreenBinding((CoordinatorLayout) rootView, contentLayout, progressBar,
          emptyLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * This returns the CoordinatorLayout captured in bind.
   */
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
