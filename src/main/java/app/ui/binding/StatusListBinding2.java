/*
 * Binds a CoordinatorLayout screen made of an included header, a StatusViews widget and an
 * EmptyViewRecyclerView. Only bind exists, so callers pass an already inflated root. The header
 * include is wrapped in AppBarBinding before the other two views are looked up. Any missing id
 * ends in a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import io.parking.core.ui.widgets.EmptyViewRecyclerView;
import io.parking.core.ui.widgets.StatusViews;

public final class StatusListBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EmptyViewRecyclerView recyclerView;

  @NonNull
  public final AppBarBinding includedHeader;

  @NonNull
  public final StatusViews statusViews;

  private StatusListBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarBinding includedHeader, @NonNull StatusViews statusViews,
      @NonNull EmptyViewRecyclerView recyclerView) {
    this.rootView = rootView;
    this.includedHeader = includedHeader;
    this.statusViews = statusViews;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static StatusListBinding2 bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = 2131230840;
      View includedHeader = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      // The header's own children are handled by AppBarBinding.bind; here only the include's root
      // is required.
      AppBarBinding binding_includedHeader = AppBarBinding.bind(includedHeader);

      id = 2131231806;
      StatusViews statusViews = (StatusViews) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusViews == null) {
        break missingId;
      }

      id = 2131231905;
      EmptyViewRecyclerView recyclerView = (EmptyViewRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The constructor takes header, statusViews, then list, unlike the field order. The root
      // cast fails with ClassCastException if rootView is not a CoordinatorLayout.
      return new StatusListBinding2((CoordinatorLayout) rootView, binding_includedHeader,
          statusViews, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
