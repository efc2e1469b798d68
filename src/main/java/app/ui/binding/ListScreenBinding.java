/*
 * Binds a screen rooted at a CoordinatorLayout to its RecyclerView and to an included view that is
 * exposed through AppBarBinding. bind looks up recyclerView first, then empty_state, and wraps the
 * second view with AppBarBinding.bind. It throws a NullPointerException naming the first ID it
 * cannot find.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.parking.core.R;

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Built by AppBarBinding.bind from the view carrying R.id.empty_state, so its type is
   * AppBarBinding regardless of the field name.
   */
  @NonNull
  public final AppBarBinding emptyState;

  private ListScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull AppBarBinding emptyState) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyState = emptyState;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_state;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // This nested bind runs only after both lookups succeed, so a missing recyclerView is
      // reported before the included view is inspected.
      AppBarBinding binding_emptyState = AppBarBinding.bind(emptyState);

      // The root is cast to CoordinatorLayout only here; a root of another type throws
      // ClassCastException.
      return new ListScreenBinding((CoordinatorLayout) rootView, recyclerView, binding_emptyState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
