/*
 * Keeps typed references to the views of a card layout so callers can reach them without looking
 * each one up again. An instance comes from bind, which checks every required child in a fixed
 * order and throws on the first one missing. It can also come from inflate, which inflates the
 * layout and then hands the new view to bind. The root card is exposed both through getRoot and
 * through the public card field, and both refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding2 implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the root view here and also to card, so the two fields are
     * never different objects.
     */
    private final MaterialCardView rootCard;
    public final MaterialCardView card;
    /**
     * Held as a plain View, so bind accepts any view type under this id without a cast.
     */
    public final View divider;
    public final ImageView icon;
    public final ImageButton menuButton;
    public final TextView title;
    public final TextView subtitle;
    public final TextView value;
    public final TextView caption;

    /**
     * Private, so bind is the only path that creates an instance, and every field is known to be
     * non-null once construction finishes.
     */
    private CardItemBinding2(final MaterialCardView materialCardView, final MaterialCardView card, final View divider,
            final ImageView icon, final ImageButton menuButton, final TextView title, final TextView subtitle,
            final TextView value, final TextView caption) {
        this.rootCard = materialCardView;
        this.card = card;
        this.divider = divider;
        this.icon = icon;
        this.menuButton = menuButton;
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
        this.caption = caption;
    }

    /**
     * Casts the root to MaterialCardView before any lookup, so a root of another type fails with
     * ClassCastException before any child is searched. id is reassigned just before each lookup,
     * so when a lookup returns null the exception names exactly that view. An instance is returned
     * only when all seven children are found.
     */
    public static CardItemBinding2 bind(final View view) {
        final MaterialCardView materialCardView = (MaterialCardView) view;
        // Id of the view currently looked up, reported if it is missing
        int id = 2131230883;
        final View viewById = ViewBindings.findChildViewById(view, 2131230883);
        if (viewById != null) {
            id = 2131231302;
            final ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131231302);
            if (imageView != null) {
                id = 2131231660;
                final ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, 2131231660);
                if (imageButton != null) {
                    id = 2131231817;
                    final TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131231817);
                    if (textView != null) {
                        id = 2131231818;
                        final TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131231818);
                        if (textView2 != null) {
                            id = 2131231882;
                            final TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131231882);
                            if (textView3 != null) {
                                id = 2131231966;
                                final TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131231966);
                                if (textView4 != null) {
                                    // The root view is passed twice, once as the private root and
                                    // once as the public card field.
                                    return new CardItemBinding2(materialCardView, materialCardView, viewById, imageView,
                                            imageButton, textView, textView2, textView3, textView4);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only after a lookup returned null. If the icon lookup fails, for example, id was
        // last set just before that lookup, so the message names the icon's resource and not the
        // divider found before it.
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with the parent given but attachToRoot false, so the parent still supplies layout
     * parameters. The view is then added to viewGroup only when b is true. Either way the view
     * goes through bind, which throws if the layout lacks a required child.
     */
    public static CardItemBinding2 inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup,
            final boolean b) {
        final View inflate = layoutInflater.inflate(2131427617, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }

        return bind(inflate);
    }

    /**
     * Narrows the ViewBinding return type to MaterialCardView, so callers need no cast.
     */
    @Override
    public MaterialCardView getRoot() {
        return rootCard;
    }
}
