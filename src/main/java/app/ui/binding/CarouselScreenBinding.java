/*
 * Binds the carousel screen's layout to typed fields: the coordinator root, the toolbar container,
 * the swipe-refresh layout, the carousel list and the bottom-sheet container. inflate never lets
 * the inflater attach the view and adds the root itself when asked, then bind looks up each view
 * by id in a fixed order. The first id that is not found ends the lookup and throws a
 * NullPointerException naming that resource, so a layout lacking any of these views fails when it
 * is bound rather than on later use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.parking.core.R;

public final class CarouselScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CarouselToolbarBinding toolbarContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView carousels;

  @NonNull
  public final FrameLayout bottomSheetContainer;

  private CarouselScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CarouselToolbarBinding toolbarContainer, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull RecyclerView carousels, @NonNull FrameLayout bottomSheetContainer) {
    this.rootView = rootView;
    this.toolbarContainer = toolbarContainer;
    this.swipeRefresh = swipeRefresh;
    this.carousels = carousels;
    this.bottomSheetContainer = bottomSheetContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand after inflating, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.carousel_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselScreenBinding bind(@NonNull View rootView) {
    int id;
    // Any missing view breaks out of this labelled block to the shared throw below, with id still
    // holding the resource that failed.
    missingId: {
      id = R.id.toolbar_container;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The toolbar container is bound as a nested CarouselToolbarBinding, which throws on its own
      // if one of its children is missing.
      CarouselToolbarBinding binding_toolbarContainer = CarouselToolbarBinding.bind(toolbarContainer);

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.carousels;
      RecyclerView carousels = ViewBindings.findChildViewById(rootView, id);
      if (carousels == null) {
        break missingId;
      }

      id = R.id.new_session_bottom_sheet_container;
      FrameLayout bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContainer == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so binding a root of another type throws a
      // ClassCastException.
      return new CarouselScreenBinding((CoordinatorLayout) rootView, binding_toolbarContainer,
          swipeRefresh, carousels, bottomSheetContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
