/*
 * Gives typed access to one inflated card layout: a RelativeLayout root holding an icon image, a
 * CardView, a content LinearLayout and a label TextView. inflate builds the view tree from a fixed
 * layout resource and hands it to bind. bind looks up each child by ID in a fixed order and stops
 * at the first one that is missing. The found views are stored in final fields, so one instance
 * stays tied to one view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding3 implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView labelText;

    private CardItemBinding3(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView iconImage,
            @NonNull CardView cardView,
            @NonNull LinearLayout contentLayout,
            @NonNull TextView labelText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    @SuppressWarnings("NullableProblems")
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardItemBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachToParent is fixed at false here, the inflater uses parent only to build
        // layout params for the root and does not add it. The add happens below only on request,
        // and then parent must not be null.
        View root = inflater.inflate(2131427557, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardItemBinding3 bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump past the constructor. id still holds the
        // value assigned just before that lookup, so the error below names the first missing view.
        missingId: {
            id = 2131231293;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131231399;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = 2131231679;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131231851;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a RelativeLayout.
            return new CardItemBinding3((RelativeLayout) rootView, iconImage, cardView, contentLayout,
                    labelText);
        }
        // getResourceName turns the numeric ID into its resource name for the message. It throws
        // Resources.NotFoundException instead if the ID is not known to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
