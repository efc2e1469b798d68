/*
 * Binds a MaterialCardView root to its two ImageViews and its title TextView so callers can use
 * them directly. bind casts the root first, then resolves the leading icon, the trailing icon and
 * the title in that order. It stops at the first id that is absent and throws a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.parking.core.R;

public final class MaterialCardBinding implements ViewBinding {

    /**
     * Same object as cardView, since rootView is cast and passed for both parameters.
     */
    private final MaterialCardView rootCard;


    public final MaterialCardView cardView;


    public final ImageView leadingIcon;


    public final ImageView trailingIcon;


    public final TextView titleText;

    private MaterialCardBinding(MaterialCardView rootCard, MaterialCardView cardView,
            ImageView leadingIcon, ImageView trailingIcon, TextView titleText) {
        this.rootCard = rootCard;
        this.cardView = cardView;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.titleText = titleText;
    }

    public static MaterialCardBinding bind(View rootView) {
        // The first missing view breaks out with its id for the error below.
        int id;
        missingId: {
            // The root is cast before any child lookup, so a root that is not a MaterialCardView
            // throws ClassCastException before any id is checked.
            MaterialCardView cardView = (MaterialCardView) rootView;

            id = R.id.leading_icon;
            // The generic lookup casts on assignment, so a view with leading_icon that is not an
            // ImageView throws ClassCastException rather than taking the break.
            ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
            if (leadingIcon == null) {
                break missingId;
            }

            id = R.id.trailing_icon;
            ImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
            if (trailingIcon == null) {
                break missingId;
            }

            id = R.id.card_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // This cast repeats the one at the top and cannot fail once that one has succeeded.
            return new MaterialCardBinding((MaterialCardView) rootView, cardView, leadingIcon,
                    trailingIcon, titleText);
        }
        // Resources.NotFoundException replaces the intended NullPointerException if the id has no
        // name in the root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public MaterialCardView getRoot() {
        return rootCard;
    }

}
