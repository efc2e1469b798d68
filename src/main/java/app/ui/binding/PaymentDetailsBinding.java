/*
 * Binds an existing view whose root is a LinearLayout and which contains a title TextView, a
 * DetailsView, a PaymentSelector, a content LinearLayout and an included sub-layout. bind resolves
 * the four widgets, then finds the included sub-layout's root and delegates it to
 * ConstraintActionBinding.bind, so summaryBinding reaches the title and AlphaButton inside it. A
 * failure here or in that nested bind surfaces as NullPointerException naming the missing view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.parking.core.ui.widgets.details.DetailsView;
import io.parking.core.ui.widgets.payment.PaymentSelector;

public final class PaymentDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final DetailsView detailsView;

    @NonNull
    public final PaymentSelector paymentSelector;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Holds a nested binding rather than a view; its getRoot returns the included sub-layout's
     * ConstraintLayout root.
     */
    @NonNull
    public final ConstraintActionBinding summaryBinding;

    private PaymentDetailsBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView titleText,
            @NonNull DetailsView detailsView,
            @NonNull PaymentSelector paymentSelector,
            @NonNull LinearLayout contentLayout,
            @NonNull ConstraintActionBinding summaryBinding) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.detailsView = detailsView;
        this.paymentSelector = paymentSelector;
        this.contentLayout = contentLayout;
        this.summaryBinding = summaryBinding;
    }

    @Override
    @NonNull
    @SuppressWarnings("NullableProblems")
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentDetailsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131231247;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131231248;
            DetailsView detailsView = ViewBindings.findChildViewById(rootView, id);
            if (detailsView == null) {
                break missingId;
            }

            id = 2131231581;
            PaymentSelector paymentSelector = ViewBindings.findChildViewById(rootView, id);
            if (paymentSelector == null) {
                break missingId;
            }

            id = 2131231812;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // Only the included root is checked here. If it is found but lacks the title or
            // button, ConstraintActionBinding.bind throws with that inner view's name. If its root
            // is not a ConstraintLayout, the cast there fails.
            id = 2131231942;
            View summaryBinding = ViewBindings.findChildViewById(rootView, id);
            if (summaryBinding == null) {
                break missingId;
            }
            ConstraintActionBinding binding = ConstraintActionBinding.bind(summaryBinding);

            // The outer root must be a LinearLayout or this cast throws ClassCastException.
            return new PaymentDetailsBinding((LinearLayout) rootView, titleText, detailsView,
                    paymentSelector, contentLayout, binding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
