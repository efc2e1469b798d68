/*
 * Binds a LinearLayout root holding a RecyclerView, a TextView and a toolbar child that is itself
 * wrapped by ToolbarWithButtonBinding. No inflate method is present, so the root must come from
 * elsewhere. bind looks the three children up in order and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ToolbarWithButtonBinding toolbar;

    private RecyclerListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull TextView footerText, @NonNull ToolbarWithButtonBinding toolbar) {
        this.rootView = rootView;
        this.footerText = footerText;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static RecyclerListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id follows each lookup; with the list found but the TextView absent, id is
            // 2131231882 at the block exit and the message names it.
            id = 2131231341;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131231341);
            if (recyclerView != null) {
                id = 2131231882;
                TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, 2131231882);
                if (footerText != null) {
                    id = 2131231893;
                    View toolbar = ViewBindings.findChildViewById(rootView, 2131231893);
                    if (toolbar != null) {
                        // ToolbarWithButtonBinding.bind runs only after all three lookups succeed,
                        // and any exception it throws propagates from this call.
                        return new RecyclerListBinding((LinearLayout) rootView, recyclerView, footerText, ToolbarWithButtonBinding.bind(toolbar));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
