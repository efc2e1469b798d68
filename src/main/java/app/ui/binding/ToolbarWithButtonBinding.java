/*
 * Binds a view whose root is a MaterialToolbar containing an ImageButton. bind looks up the button
 * among the root's descendants and exposes the root twice, once through getRoot and once as
 * toolbarView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarWithButtonBinding implements ViewBinding {
    @NonNull
    private final MaterialToolbar rootView;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final MaterialToolbar toolbarView;

    private ToolbarWithButtonBinding(
            @NonNull MaterialToolbar rootView,
            @NonNull ImageButton closeButton,
            @NonNull MaterialToolbar toolbarView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.toolbarView = toolbarView;
    }

    @Override
    @NonNull
    @SuppressWarnings("NullableProblems")
    public MaterialToolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarWithButtonBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131230861;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // The toolbar is the root itself, so it is cast rather than looked up. A root that is
            // not a MaterialToolbar throws ClassCastException here.
            MaterialToolbar toolbarView = (MaterialToolbar) rootView;

            return new ToolbarWithButtonBinding((MaterialToolbar) rootView, closeButton, toolbarView);
        }
        // Only the button lookup can lead here, so the message always names the button's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
