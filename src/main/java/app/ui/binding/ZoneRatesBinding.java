/*
 * Binds an included rates panel whose root is a ConstraintLayout, exposing its name, start, end,
 * total, address and plate texts, several linear layouts, a status image and a nested two-panel
 * sub-layout. Only bind is offered. It checks eleven IDs in a fixed order, wraps the payment
 * include through TwoPanelBinding.bind, and either returns a complete binding or throws a
 * NullPointerException naming the first missing ID. ZoneDetailBinding calls it for its
 * summaryBinding include, so failures here also surface from that outer bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;
import io.parking.core.R;

public final class ZoneRatesBinding implements ViewBinding {
    /**
     * This is the same object as contentLayout; both are set from the view passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final TextView startText;

    @NonNull
    public final TextView totalText;

    /**
     * Built by TwoPanelBinding.bind from the view under the paymentBinding ID, before the last
     * three lookups run.
     */
    @NonNull
    public final TwoPanelBinding paymentBinding;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final LinearLayout infoLayout;

    /**
     * This field is not found by ID. bind casts the root itself into it, because findChildViewById
     * never matches the root.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayout statusLayout;

    @NonNull
    public final TextView endText;

    @NonNull
    public final TextView plateText;

    @NonNull
    public final ImageView statusImage;

    /**
     * The parameter order differs from both the field order and the lookup order. bind passes the
     * root twice, once as rootView and once as contentLayout.
     */
    private ZoneRatesBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView nameText,
            @NonNull LinearLayout buttonLayout,
            @NonNull TextView startText,
            @NonNull TextView totalText,
            @NonNull TwoPanelBinding paymentBinding,
            @NonNull TextView addressText,
            @NonNull LinearLayout infoLayout,
            @NonNull ConstraintLayout contentLayout,
            @NonNull LinearLayout statusLayout,
            @NonNull TextView endText,
            @NonNull TextView plateText,
            @NonNull ImageView statusImage) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.buttonLayout = buttonLayout;
        this.startText = startText;
        this.totalText = totalText;
        this.paymentBinding = paymentBinding;
        this.addressText = addressText;
        this.infoLayout = infoLayout;
        this.contentLayout = contentLayout;
        this.statusLayout = statusLayout;
        this.endText = endText;
        this.plateText = plateText;
        this.statusImage = statusImage;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZoneRatesBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.nameText;
        TextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText != null) {
            id = R.id.startText;
            TextView startText = ViewBindings.findChildViewById(rootView, id);
            if (startText != null) {
                // The root is cast to ConstraintLayout here, after nameText and startText are
                // found. A missing nameText is therefore reported before a wrong root type raises
                // ClassCastException.
                ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                id = R.id.buttonLayout;
                LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
                if (buttonLayout != null) {
                    id = R.id.totalText;
                    TextView totalText = ViewBindings.findChildViewById(rootView, id);
                    if (totalText != null) {
                        id = R.id.addressText;
                        TextView addressText = ViewBindings.findChildViewById(rootView, id);
                        if (addressText != null) {
                            id = R.id.endText;
                            TextView endText = ViewBindings.findChildViewById(rootView, id);
                            if (endText != null) {
                                id = R.id.plateText;
                                TextView plateText = ViewBindings.findChildViewById(rootView, id);
                                if (plateText != null) {
                                    id = R.id.paymentBinding;
                                    // The include is first fetched as a plain View, so a missing
                                    // include yields this method's own error naming
                                    // paymentBinding. Only then is it wrapped.
                                    View payment = ViewBindings.findChildViewById(rootView, id);
                                    if (payment != null) {
                                        // Any exception thrown by TwoPanelBinding.bind is not
                                        // caught here, so it propagates out of this bind
                                        // unchanged.
                                        TwoPanelBinding paymentBinding = TwoPanelBinding.bind(payment);
                                        id = R.id.infoLayout;
                                        LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (infoLayout != null) {
                                            id = R.id.statusLayout;
                                            LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (statusLayout != null) {
                                                id = R.id.statusImage;
                                                ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
                                                if (statusImage != null) {
                                                    // This second ConstraintLayout cast repeats the one
                                                    // already done, so it cannot fail at this point.
                                                    return new ZoneRatesBinding((ConstraintLayout) rootView, nameText, buttonLayout, startText, totalText,
                                                            paymentBinding, addressText, infoLayout, contentLayout, statusLayout, endText, plateText,
                                                            statusImage);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If only statusImage is missing, every earlier lookup has passed and id holds
        // R.id.statusImage, so the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
