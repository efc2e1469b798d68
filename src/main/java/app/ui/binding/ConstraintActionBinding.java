/*
 * Wraps an already inflated view whose root is a ConstraintLayout and gives typed access to a
 * title TextView and an AlphaButton. There is no inflate method, so callers must hand bind an
 * existing view, for example one included in a larger layout as PaymentDetailsBinding does.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.parking.core.ui.widgets.AlphaButton;

public final class ConstraintActionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AlphaButton actionButton;

    private ConstraintActionBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView titleText,
            @NonNull AlphaButton actionButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    @SuppressWarnings("NullableProblems")
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintActionBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, and breaking out of this block skips the constructor. id is
        // then left on the view that was not found, so both views must exist for bind to succeed.
        missingId: {
            id = 2131231334;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131231654;
            AlphaButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            return new ConstraintActionBinding((ConstraintLayout) rootView, titleText, actionButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
