/*
 * Wraps a layout whose LinearLayout root holds a CardView, two icons and title and subtitle texts.
 * The root is exposed twice, privately as rootView through getRoot and publicly as contentLayout,
 * since bind passes the same object for both. inflate builds the layout and defers to bind, which
 * requires all five children and otherwise throws with the first missing id's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding4 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView card;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView leadingIcon;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView trailingIcon;

    private CardItemBinding4(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
            @NonNull ImageView leadingIcon, @NonNull ImageView trailingIcon,
            @NonNull CardView card, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.card = card;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardItemBinding4 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the layout's own root because attachToRoot is false. The optional attach is done
        // afterwards with addView, so a null parent with attachToParent true fails there.
        View root = inflater.inflate(2131427642, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardItemBinding4 bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException even when every child is present.
            LinearLayout linearLayout = (LinearLayout) rootView;
            // id is set ahead of each lookup so the exception below can name whichever child came
            // back null; a missing card, for example, leaves id at 2131231947.
            id = 2131231661;
            ImageView leadingIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131231661);
            if (leadingIcon != null) {
                id = 2131231946;
                ImageView trailingIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131231946);
                if (trailingIcon != null) {
                    id = 2131231947;
                    CardView card = (CardView) ViewBindings.findChildViewById(rootView, 2131231947);
                    if (card != null) {
                        id = 2131231950;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131231950);
                        if (titleText != null) {
                            id = 2131231952;
                            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, 2131231952);
                            if (subtitleText != null) {
                                // linearLayout fills both the rootView and contentLayout slots, so
                                // the two fields are the same view.
                                return new CardItemBinding4(linearLayout, linearLayout, leadingIcon, trailingIcon, card, titleText, subtitleText);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
