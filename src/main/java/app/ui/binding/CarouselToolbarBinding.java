/*
 * Binds the collapsing toolbar's layout: the AppBarLayout root, its collapsing layout, the toolbar
 * and the find-parking text. bind looks up the three children by id in order and throws a
 * NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import io.parking.core.R;

public final class CarouselToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView findParking;

  private CarouselToolbarBinding(@NonNull AppBarLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull MaterialToolbar toolbar,
      @NonNull TextView findParking) {
    this.rootView = rootView;
    // appBarLayout is the same view as the root, exposed as a public field alongside getRoot.
    this.appBarLayout = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.toolbar = toolbar;
    this.findParking = findParking;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to the missing view's resource, which the throw
    // below turns into its name.
    missingId: {
      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.find_parking;
      TextView findParking = ViewBindings.findChildViewById(rootView, id);
      if (findParking == null) {
        break missingId;
      }

      // The cast requires the bound view to be an AppBarLayout; any other root type throws a
      // ClassCastException.
      return new CarouselToolbarBinding((AppBarLayout) rootView, collapsingToolbar, toolbar, findParking);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
