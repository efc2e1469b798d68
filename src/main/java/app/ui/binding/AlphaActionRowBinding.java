/*
 * Wraps one row layout with a RelativeLayout root, exposing its title, subtitle and action label
 * texts, two icons and an AlphaButton as final fields. inflate creates the layout and hands its
 * root to bind, and bind can also be called on a root inflated elsewhere. bind finds all six
 * children by id and builds the instance only when every one exists; otherwise it throws, naming
 * the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.parking.core.ui.widgets.AlphaButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AlphaActionRowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AlphaButton actionButton;

    @NonNull
    public final TextView actionLabel;

    @NonNull
    public final ImageView leadingIcon;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView trailingIcon;

    private AlphaActionRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull ImageView leadingIcon,
            @NonNull ImageView trailingIcon, @NonNull TextView actionLabel,
            @NonNull AlphaButton actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.actionLabel = actionLabel;
        this.leadingIcon = leadingIcon;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.trailingIcon = trailingIcon;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlphaActionRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the View returned is the layout's own root, which bind casts,
        // rather than the parent. The parent is still given so the root gets layout params from
        // it, and attaching happens through addView. Passing true with a null parent fails at
        // addView.
        View root = inflater.inflate(2131427645, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlphaActionRowBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so a null result falls out of this labeled block
        // with id naming the missing view. If the title is found but the subtitle is not, id stays
        // 2131231150 and the message below uses that resource's name.
        missingId: {
            id = 2131230866;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131230866);
            if (titleText != null) {
                id = 2131231150;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, 2131231150);
                if (subtitleText != null) {
                    id = 2131231988;
                    ImageView leadingIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131231988);
                    if (leadingIcon != null) {
                        id = 2131231991;
                        ImageView trailingIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131231991);
                        if (trailingIcon != null) {
                            id = 2131231993;
                            TextView actionLabel = (TextView) ViewBindings.findChildViewById(rootView, 2131231993);
                            if (actionLabel != null) {
                                id = 2131231997;
                                AlphaButton actionButton = (AlphaButton) ViewBindings.findChildViewById(rootView, 2131231997);
                                if (actionButton != null) {
                                    // Casting the root throws ClassCastException when bind gets a
                                    // view that is not a RelativeLayout.
                                    return new AlphaActionRowBinding((RelativeLayout) rootView, titleText, subtitleText, leadingIcon, trailingIcon, actionLabel, actionButton);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
