/*
 * Binds an already inflated screen whose root is a CoordinatorLayout to a nested AppBarBinding and
 * a RecyclerView. There is no inflate method, so callers inflate the layout themselves and pass
 * its root to bind. The toolbar child is checked and bound before the RecyclerView is looked up,
 * so if both are missing, toolbar_layout is reported.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.parking.core.R;

public final class RecyclerScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarBinding toolbarBinding;

  @NonNull
  public final RecyclerView recyclerView;

  private RecyclerScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarBinding toolbarBinding, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbarBinding = toolbarBinding;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.toolbar_layout;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // This method catches nothing, so any exception from AppBarBinding.bind propagates as is.
      AppBarBinding binding_toolbarBinding = AppBarBinding.bind(toolbarBinding);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast expects a CoordinatorLayout root. Any other root fails with ClassCastException,
      // but only after both lookups have passed.
      return new RecyclerScreenBinding((CoordinatorLayout) rootView, binding_toolbarBinding,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
