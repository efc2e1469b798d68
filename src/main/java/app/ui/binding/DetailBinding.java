/*
 * Keeps typed references to every view of a detail layout rooted in a ConstraintLayout: a card,
 * text views, images, a progress bar and several linear layout blocks. bind checks all nineteen
 * required children one after another in a fixed order and throws on the first one missing.
 * inflate inflates the layout and delegates to bind. All fields are final and set once in the
 * private constructor, so a binding always refers to the views found at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout.
     */
    private final ConstraintLayout rootLayout;
    public final MaterialCardView itemCard;
    public final TextView nameText;
    public final ImageView avatarImage;
    public final TextView typeText;
    public final LinearLayout firstBlock;
    /**
     * Typed as a plain View, so the divider's actual widget class is never checked.
     */
    public final View divider;
    public final LinearLayout secondBlock;
    public final TextView valueText;
    public final ImageView statusIcon;
    public final TextView statusText;
    /**
     * The only ProgressBar in the binding; its cast in bind fails if the view under that id is of
     * another type.
     */
    public final ProgressBar progressBar;
    public final LinearLayout thirdBlock;
    public final TextView detailText;
    public final LinearLayout fourthBlock;
    public final TextView labelText;
    public final TextView dateText;
    public final TextView amountText;
    public final TextView noteText;
    public final LinearLayout footerBlock;

    /**
     * Parameters arrive in the same order bind looks the views up. Adding or removing a view
     * therefore means changing the field, this list and the lookup chain together, or arguments
     * shift into the wrong fields.
     */
    private DetailBinding(final ConstraintLayout constraintLayout, final MaterialCardView itemCard,
            final TextView nameText, final ImageView avatarImage, final TextView typeText,
            final LinearLayout firstBlock, final View divider, final LinearLayout secondBlock,
            final TextView valueText, final ImageView statusIcon, final TextView statusText,
            final ProgressBar progressBar, final LinearLayout thirdBlock, final TextView detailText,
            final LinearLayout fourthBlock, final TextView labelText, final TextView dateText,
            final TextView amountText, final TextView noteText, final LinearLayout footerBlock) {
        this.rootLayout = constraintLayout;
        this.itemCard = itemCard;
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.typeText = typeText;
        this.firstBlock = firstBlock;
        this.divider = divider;
        this.secondBlock = secondBlock;
        this.valueText = valueText;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
        this.progressBar = progressBar;
        this.thirdBlock = thirdBlock;
        this.detailText = detailText;
        this.fourthBlock = fourthBlock;
        this.labelText = labelText;
        this.dateText = dateText;
        this.amountText = amountText;
        this.noteText = noteText;
        this.footerBlock = footerBlock;
    }

    /**
     * Each level looks up one child and nests the next lookup inside its non-null branch, so the
     * constructor runs only when all nineteen children are found. id is reassigned before every
     * lookup; when one fails, control drops out of every enclosing if to the throw below with id
     * still holding the failed id. For example, if the card and name text are found but the avatar
     * image is missing, id was last set before the image lookup, so the message names that image.
     */
    public static DetailBinding bind(final View view) {
        // Id of the view currently looked up, reported if it is missing
        int id = 2131230801;
        // The first lookup: if the card is missing, id still holds its starting value, so the
        // message names the card.
        final MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, 2131230801);
        if (materialCardView != null) {
            id = 2131230918;
            final TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131230918);
            if (textView != null) {
                id = 2131230940;
                final ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131230940);
                if (imageView != null) {
                    id = 2131230947;
                    final TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131230947);
                    if (textView2 != null) {
                        id = 2131230972;
                        // Each typed lookup casts its result, so a view of the wrong class under
                        // this id raises ClassCastException here instead of the missing-view
                        // exception.
                        final LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131230972);
                        if (linearLayout != null) {
                            id = 2131230994;
                            // Fetched without a cast, so any view type is accepted under this id.
                            final View viewById = ViewBindings.findChildViewById(view, 2131230994);
                            if (viewById != null) {
                                id = 2131231158;
                                final LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view,
                                        2131231158);
                                if (linearLayout2 != null) {
                                    id = 2131231275;
                                    final TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131231275);
                                    if (textView3 != null) {
                                        id = 2131231293;
                                        final ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view,
                                                2131231293);
                                        if (imageView2 != null) {
                                            id = 2131231440;
                                            final TextView textView4 = (TextView) ViewBindings.findChildViewById(view,
                                                    2131231440);
                                            if (textView4 != null) {
                                                id = 2131231630;
                                                // Cast to ProgressBar; a different widget under this
                                                // id fails at this cast before the later lookups
                                                // run.
                                                final ProgressBar progressBar = (ProgressBar) ViewBindings
                                                        .findChildViewById(view, 2131231630);
                                                if (progressBar != null) {
                                                    id = 2131231631;
                                                    final LinearLayout linearLayout3 = (LinearLayout) ViewBindings
                                                            .findChildViewById(view, 2131231631);
                                                    if (linearLayout3 != null) {
                                                        id = 2131231647;
                                                        final TextView textView5 = (TextView) ViewBindings
                                                                .findChildViewById(view, 2131231647);
                                                        if (textView5 != null) {
                                                            id = 2131231695;
                                                            final LinearLayout linearLayout4 = (LinearLayout) ViewBindings
                                                                    .findChildViewById(view, 2131231695);
                                                            if (linearLayout4 != null) {
                                                                id = 2131231696;
                                                                final TextView textView6 = (TextView) ViewBindings
                                                                        .findChildViewById(view, 2131231696);
                                                                if (textView6 != null) {
                                                                    id = 2131231727;
                                                                    final TextView textView7 = (TextView) ViewBindings
                                                                            .findChildViewById(view, 2131231727);
                                                                    if (textView7 != null) {
                                                                        id = 2131231881;
                                                                        final TextView textView8 = (TextView) ViewBindings
                                                                                .findChildViewById(view, 2131231881);
                                                                        if (textView8 != null) {
                                                                            id = 2131232019;
                                                                            final TextView textView9 = (TextView) ViewBindings
                                                                                    .findChildViewById(view, 2131232019);
                                                                            if (textView9 != null) {
                                                                                id = 2131232022;
                                                                                // The last of the nineteen lookups; only a non-null
                                                                                // result here reaches the constructor.
                                                                                final LinearLayout linearLayout5 = (LinearLayout) ViewBindings
                                                                                        .findChildViewById(view,
                                                                                                2131232022);
                                                                                if (linearLayout5 != null) {
                                                                                    // The root is cast to ConstraintLayout only here,
                                                                                    // after every child is found. A root of another type
                                                                                    // therefore fails after all the lookups have run,
                                                                                    // not before them.
                                                                                    return new DetailBinding(
                                                                                            (ConstraintLayout) view,
                                                                                            materialCardView, textView,
                                                                                            imageView, textView2,
                                                                                            linearLayout, viewById,
                                                                                            linearLayout2, textView3,
                                                                                            imageView2, textView4,
                                                                                            progressBar, linearLayout3,
                                                                                            textView5, linearLayout4,
                                                                                            textView6, textView7,
                                                                                            textView8, textView9,
                                                                                            linearLayout5);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only on a failed lookup. The id is turned into its resource name so the
        // exception reads as a readable name and not as a raw integer.
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflation passes viewGroup with attachToRoot false so layout parameters come from it. The
     * view is added only when b is true, and bind then checks all nineteen children.
     */
    public static DetailBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup,
            final boolean b) {
        final View inflate = layoutInflater.inflate(2131427548, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }

        return bind(inflate);
    }

    /**
     * Returns the same root object that bind received, typed as ConstraintLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
