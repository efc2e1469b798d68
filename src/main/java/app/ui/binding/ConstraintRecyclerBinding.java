/*
 * Wraps a layout with a ConstraintLayout root holding a RecyclerView and a TextView, storing the
 * root as both rootView and contentLayout. inflate builds the layout and hands the root to bind.
 * bind requires both children and otherwise throws with the name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintRecyclerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView recyclerView;

    private ConstraintRecyclerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView recyclerView,
            @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintRecyclerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned View as the layout root that bind casts. Attaching
        // is done separately by addView, which needs a non-null parent.
        View root = inflater.inflate(2131427356, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintRecyclerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            // id is updated before each lookup. If the RecyclerView is present but the TextView is
            // missing, id holds 2131231860 when the block exits and the exception names that
            // resource.
            id = 2131231735;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131231735);
            if (recyclerView != null) {
                id = 2131231860;
                TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, 2131231860);
                if (emptyText != null) {
                    return new ConstraintRecyclerBinding(constraintLayout, constraintLayout, recyclerView, emptyText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
