/*
 * Binds a CoordinatorLayout screen that holds StatusViews, an EmptyViewRecyclerView and an
 * included sub-layout. bind finds the two widgets, then finds the included sub-layout's root and
 * binds it through AppBarBinding.bind. The result exposes that nested binding as a field instead
 * of its raw view. A missing view at this level raises NullPointerException with the missing
 * resource name.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.parking.core.ui.widgets.EmptyViewRecyclerView;
import io.parking.core.ui.widgets.StatusViews;

public final class CoordinatorContentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final StatusViews statusViews;

    @NonNull
    public final EmptyViewRecyclerView recyclerView;

    @NonNull
    public final AppBarBinding includedBinding;

    private CoordinatorContentBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull StatusViews statusViews,
            @NonNull EmptyViewRecyclerView recyclerView,
            @NonNull AppBarBinding includedBinding) {
        this.rootView = rootView;
        this.statusViews = statusViews;
        this.recyclerView = recyclerView;
        this.includedBinding = includedBinding;
    }

    @Override
    @NonNull
    @SuppressWarnings("NullableProblems")
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoordinatorContentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131230995;
            StatusViews statusViews = ViewBindings.findChildViewById(rootView, id);
            if (statusViews == null) {
                break missingId;
            }

            id = 2131231264;
            EmptyViewRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Only the included layout's root is found here. The views inside it are resolved by
            // AppBarBinding.bind, whose result is stored in place of that root view.
            id = 2131231959;
            View includedBinding = ViewBindings.findChildViewById(rootView, id);
            if (includedBinding == null) {
                break missingId;
            }
            AppBarBinding binding = AppBarBinding.bind(includedBinding);

            // The root must be a CoordinatorLayout, or the cast throws ClassCastException.
            return new CoordinatorContentBinding((CoordinatorLayout) rootView, statusViews, recyclerView, binding);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
