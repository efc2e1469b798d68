/*
 * Binds an existing view whose root is a RelativeLayout holding StatusViews, a SearchBar and an
 * EmptyViewRecyclerView, each found by its own ID. bind returns a binding only when all three
 * exist. Otherwise it throws NullPointerException with the first missing view's resource name. No
 * inflate method exists, so the view tree comes from the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.parking.core.ui.widgets.EmptyViewRecyclerView;
import io.parking.core.ui.widgets.StatusViews;
import io.parking.core.ui.widgets.search.SearchBar;

public final class SearchListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final StatusViews statusViews;

    @NonNull
    public final SearchBar searchBar;

    @NonNull
    public final EmptyViewRecyclerView recyclerView;

    private SearchListBinding(
            @NonNull RelativeLayout rootView,
            @NonNull StatusViews statusViews,
            @NonNull SearchBar searchBar,
            @NonNull EmptyViewRecyclerView recyclerView) {
        this.rootView = rootView;
        this.statusViews = statusViews;
        this.searchBar = searchBar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    @SuppressWarnings("NullableProblems")
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchListBinding bind(@NonNull View rootView) {
        int id;
        // The three lookups run in this order, and the label lets any failure skip construction.
        // id stays on the failed lookup: for example, a missing SearchBar with StatusViews present
        // reports the SearchBar's ID name.
        missingId: {
            id = 2131230995;
            StatusViews statusViews = ViewBindings.findChildViewById(rootView, id);
            if (statusViews == null) {
                break missingId;
            }

            id = 2131231705;
            SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }

            id = 2131231709;
            EmptyViewRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root.
            return new SearchListBinding((RelativeLayout) rootView, statusViews, searchBar,
                    recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
