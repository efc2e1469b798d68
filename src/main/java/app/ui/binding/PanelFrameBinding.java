/*
 * Wraps a layout made of one ChangeHandlerFrameLayout, exposed through getRoot and as frame. The
 * no-parent inflate overload and the full overload both end in bind, which checks for null and
 * casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bluelinelabs.conductor.ChangeHandlerFrameLayout;
import androidx.viewbinding.ViewBinding;

public final class PanelFrameBinding implements ViewBinding {
    @NonNull
    private final ChangeHandlerFrameLayout rootView;

    @NonNull
    public final ChangeHandlerFrameLayout frame;

    private PanelFrameBinding(@NonNull ChangeHandlerFrameLayout rootView,
            @NonNull ChangeHandlerFrameLayout frame) {
        this.rootView = rootView;
        this.frame = frame;
    }

    @NonNull
    public static PanelFrameBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is neither attached nor given layout params
        // by a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PanelFrameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131427359, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PanelFrameBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            ChangeHandlerFrameLayout frame = (ChangeHandlerFrameLayout) rootView;
            // The single frame object fills both constructor slots.
            return new PanelFrameBinding(frame, frame);
        }
    }

    /**
     * Narrows ViewBinding.getRoot to ChangeHandlerFrameLayout so callers need no cast.
     */
    @Override
    public ChangeHandlerFrameLayout getRoot() {
        return rootView;
    }
}
