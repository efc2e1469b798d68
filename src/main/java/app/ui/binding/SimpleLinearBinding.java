/*
 * Wraps a LinearLayout root that exposes no child views; bind only checks for null and casts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SimpleLinearBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private SimpleLinearBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    @SuppressWarnings("NullableProblems")
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleLinearBinding bind(@NonNull View rootView) {
        // Casting null would succeed in Java. This explicit check instead turns a null argument
        // into a NullPointerException with the message rootView, so null never reaches the
        // constructor.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new SimpleLinearBinding((LinearLayout) rootView);
    }
}
