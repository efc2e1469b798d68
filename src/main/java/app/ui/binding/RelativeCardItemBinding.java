/*
 * Gives typed access to a card layout with a RelativeLayout root and eleven children: six
 * TextViews, a CardView, two LinearLayouts, an ImageView and a plain divider View. inflate creates
 * the tree from one fixed layout resource, optionally adds it to a parent, and passes it to bind.
 * bind resolves the children in the listed order, stops at the first missing one and reports its
 * resource name. When all are present it packs them into final fields of a single binding.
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

public final class RelativeCardItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView labelText;

    /**
     * Declared as a plain View, so any view class with this ID satisfies the lookup.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final LinearLayout footerLayout;

    /**
     * Only bind calls this private constructor, and only after all eleven views were found, so no
     * field is ever null.
     */
    private RelativeCardItemBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull TextView thirdText,
            @NonNull TextView fourthText,
            @NonNull CardView cardView,
            @NonNull LinearLayout detailsLayout,
            @NonNull ImageView iconImage,
            @NonNull TextView labelText,
            @NonNull View dividerView,
            @NonNull TextView valueText,
            @NonNull LinearLayout footerLayout) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.cardView = cardView;
        this.detailsLayout = detailsLayout;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.dividerView = dividerView;
        this.valueText = valueText;
        this.footerLayout = footerLayout;
    }

    @Override
    @NonNull
    @SuppressWarnings("NullableProblems")
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RelativeCardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params here. Attaching is left to the explicit addView
        // below, so bind receives the inflated root itself rather than the parent.
        View root = inflater.inflate(2131427554, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RelativeCardItemBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id, looks the view up among the root's descendants and breaks out on
        // null. For a layout lacking only the divider, the first eight lookups pass and the ninth
        // leaves id on the divider's ID for the message.
        missingId: {
            id = 2131230930;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = 2131231265;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = 2131231266;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = 2131231371;
            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            id = 2131231399;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = 2131231679;
            LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) {
                break missingId;
            }

            id = 2131231736;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131231795;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = 2131231927;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = 2131232056;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = 2131232060;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; a root other than a RelativeLayout makes
            // this cast throw ClassCastException.
            return new RelativeCardItemBinding((RelativeLayout) rootView, firstText, secondText,
                    thirdText, fourthText, cardView, detailsLayout, iconImage, labelText,
                    dividerView, valueText, footerLayout);
        }
        // Converts the failing ID to its resource name for the message. An ID not in these
        // resources makes getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
