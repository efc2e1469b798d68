/*
 * Binds an existing view whose RelativeLayout root holds two LinearLayouts, an ImageView, a
 * MaterialButton, a TextView and a MaterialToolbar. bind resolves these six children in a fixed
 * order from the root's descendants, so each must lie below the root rather than be the root
 * itself. Either all six are found and the binding is built, or a NullPointerException names the
 * first ID that was not found. There is no inflate method; the caller supplies an inflated tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ToolbarLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final MaterialToolbar toolbar;

    private ToolbarLayoutBinding(
            @NonNull RelativeLayout rootView,
            @NonNull LinearLayout topLayout,
            @NonNull LinearLayout bottomLayout,
            @NonNull ImageView iconImage,
            @NonNull MaterialButton actionButton,
            @NonNull TextView titleText,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.iconImage = iconImage;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    @SuppressWarnings("NullableProblems")
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, and the label's break skips the constructor, so the
        // message always refers to the lookup that just failed. For example, a tree with
        // everything but the toolbar passes five lookups and reports the sixth.
        missingId: {
            id = 2131230896;
            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = 2131231247;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = 2131231302;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131231626;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131231882;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131231893;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only with all six views non-null; a root other than a RelativeLayout makes
            // this cast throw ClassCastException.
            return new ToolbarLayoutBinding((RelativeLayout) rootView, topLayout, bottomLayout,
                    iconImage, actionButton, titleText, toolbar);
        }
        // getResourceName can itself throw Resources.NotFoundException if the ID is unknown to
        // these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
