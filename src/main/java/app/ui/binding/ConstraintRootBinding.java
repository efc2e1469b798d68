/*
 * Wraps a ConstraintLayout root that has no required children, exposing it both through getRoot
 * and through the public rootCopy field.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintRootBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final ConstraintLayout rootCopy;

    private ConstraintRootBinding(final ConstraintLayout rootLayout, final ConstraintLayout rootCopy) {
        this.rootLayout = rootLayout;
        this.rootCopy = rootCopy;
    }

    /**
     * The only check is that the view itself is non-null. A null view throws NullPointerException
     * with the message rootView, and a view that is not a ConstraintLayout throws
     * ClassCastException.
     */
    public static ConstraintRootBinding bind(final View view) {
        if (view != null) {
            return new ConstraintRootBinding((ConstraintLayout) view, (ConstraintLayout) view);
        }

        throw new NullPointerException("rootView");
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
