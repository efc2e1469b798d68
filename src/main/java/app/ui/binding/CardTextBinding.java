/*
 * Wraps a card layout whose only required child is a text view, exposing that text view as a field
 * and the card as the root. Callers either inflate the layout, which then binds it, or bind a card
 * inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardTextBinding implements ViewBinding {
    private final MaterialCardView rootCard;
    public final TextView textView;

    private CardTextBinding(final MaterialCardView materialCardView, final TextView textView) {
        this.rootCard = materialCardView;
        this.textView = textView;
    }

    /**
     * Searches for the text view first and casts the root only on success. A missing child raises
     * NullPointerException naming its resource, and a root that is not a MaterialCardView raises
     * ClassCastException.
     */
    public static CardTextBinding bind(final View view) {
        final TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131231749);
        if (textView != null) {
            return new CardTextBinding((MaterialCardView) view, textView);
        }

        final String resourceName = view.getResources().getResourceName(2131231749);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static CardTextBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup,
            final boolean b) {
        // Inflation always uses the parent with attachToRoot false, so layout parameters come from
        // viewGroup. The view is added to it only when b is true.
        final View inflate = layoutInflater.inflate(2131427621, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }

        return bind(inflate);
    }

    @Override
    public MaterialCardView getRoot() {
        return rootCard;
    }
}
