/*
 * Binds a screen rooted in a CoordinatorLayout that holds a header section, two frame layouts and
 * a linear layout. The header is bound through AppBarBinding, so binding this screen also binds
 * that nested section. Views come either from inflate, which inflates the layout and delegates to
 * bind, or from bind on an existing view. bind checks the four children in a fixed order and stops
 * at the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CoordinatorScreenBinding2 implements ViewBinding {
    private final CoordinatorLayout rootLayout;
    /**
     * A nested binding for the header, not a raw view, so callers reach the header's children
     * through it.
     */
    public final AppBarBinding header;
    public final FrameLayout container;
    public final FrameLayout content;
    public final LinearLayout footer;

    private CoordinatorScreenBinding2(final CoordinatorLayout coordinatorLayout, final AppBarBinding header,
            final FrameLayout container, final FrameLayout content, final LinearLayout footer) {
        this.rootLayout = coordinatorLayout;
        this.header = header;
        this.container = container;
        this.content = content;
        this.footer = footer;
    }

    /**
     * Each lookup is nested inside the success branch of the one before it, so the constructor
     * runs only when every child is found. id tracks the lookup in progress so the failure message
     * names the missing view.
     */
    public static CoordinatorScreenBinding2 bind(final View view) {
        // Id of the view currently looked up, reported if it is missing
        int id = 2131230841;
        final View viewById = ViewBindings.findChildViewById(view, 2131230841);
        if (viewById != null) {
            // Runs before the frame layouts are searched. Any exception thrown by
            // AppBarBinding.bind propagates straight out of this method, so the message below is
            // not built in that case.
            final AppBarBinding bind = AppBarBinding.bind(viewById);
            id = 2131231195;
            final FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131231195);
            if (frameLayout != null) {
                id = 2131231196;
                final FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, 2131231196);
                if (frameLayout2 != null) {
                    id = 2131231398;
                    final LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131231398);
                    if (linearLayout != null) {
                        return new CoordinatorScreenBinding2((CoordinatorLayout) view, bind, frameLayout, frameLayout2,
                                linearLayout);
                    }
                }
            }
        }

        // id still holds the id of the lookup that returned null, because each assignment comes
        // just before its search.
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with attachToRoot false so viewGroup supplies layout parameters, adds the view only
     * when b is true, then binds it.
     */
    public static CoordinatorScreenBinding2 inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup,
            final boolean b) {
        final View inflate = layoutInflater.inflate(2131427544, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }

        return bind(inflate);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }
}
