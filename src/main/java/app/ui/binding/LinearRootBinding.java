/*
 * Wraps a LinearLayout root with no required children; bind checks only that the view is non-null
 * and casts it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearRootBinding implements ViewBinding {
    private final LinearLayout rootLayout;

    private LinearRootBinding(final LinearLayout linearLayout) {
        this.rootLayout = linearLayout;
    }

    /**
     * Throws NullPointerException with the message rootView for a null view, and
     * ClassCastException for a view that is not a LinearLayout.
     */
    public static LinearRootBinding bind(final View view) {
        if (view != null) {
            return new LinearRootBinding((LinearLayout) view);
        }

        throw new NullPointerException("rootView");
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
