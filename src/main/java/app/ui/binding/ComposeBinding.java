/*
 * Binds a ConstraintLayout root that must contain a ComposeView, giving callers that view to host
 * Compose content. The class offers only bind, so the layout has to be inflated by the caller and
 * then passed in.
 */
package app.ui.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ComposeBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final ComposeView composeView;

    private ComposeBinding(final ConstraintLayout constraintLayout, final ComposeView composeView) {
        this.rootLayout = constraintLayout;
        this.composeView = composeView;
    }

    /**
     * Fails with NullPointerException naming the missing id when the ComposeView is absent. The
     * root is cast to ConstraintLayout only after the child is found.
     */
    public static ComposeBinding bind(final View view) {
        final ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, 2131230996);
        if (composeView != null) {
            return new ComposeBinding((ConstraintLayout) view, composeView);
        }

        final String resourceName = view.getResources().getResourceName(2131230996);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
