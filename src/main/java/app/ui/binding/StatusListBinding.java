/*
 * Binds a CoordinatorLayout root containing a nested child wrapped by AppBarBinding, a StatusViews
 * widget and an EmptyViewRecyclerView. There is no inflate method; callers pass an inflated root
 * to bind. bind checks the three children in order, binding the nested one as soon as it is found,
 * and throws naming the first missing id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import io.parking.core.ui.widgets.EmptyViewRecyclerView;
import io.parking.core.ui.widgets.StatusViews;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StatusListBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final EmptyViewRecyclerView listView;

    @NonNull
    public final AppBarBinding emptyState;

    @NonNull
    public final StatusViews statusViews;

    private StatusListBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarBinding emptyState,
            @NonNull StatusViews statusViews, @NonNull EmptyViewRecyclerView listView) {
        this.rootView = rootView;
        this.listView = listView;
        this.emptyState = emptyState;
        this.statusViews = statusViews;
    }

    @NonNull
    public static StatusListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131230843;
            View emptyState = ViewBindings.findChildViewById(rootView, 2131230843);
            if (emptyState != null) {
                // AppBarBinding.bind runs before the other two lookups, so an exception from it
                // surfaces ahead of any missing-view error for later children.
                AppBarBinding emptyState1 = AppBarBinding.bind(emptyState);
                id = 2131230995;
                StatusViews statusViews = (StatusViews) ViewBindings.findChildViewById(rootView, 2131230995);
                if (statusViews != null) {
                    id = 2131231949;
                    EmptyViewRecyclerView listView = (EmptyViewRecyclerView) ViewBindings.findChildViewById(rootView, 2131231949);
                    if (listView != null) {
                        // The root is cast to CoordinatorLayout only after all lookups succeed.
                        return new StatusListBinding((CoordinatorLayout) rootView, emptyState1, statusViews, listView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Narrows the ViewBinding root type to CoordinatorLayout.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
