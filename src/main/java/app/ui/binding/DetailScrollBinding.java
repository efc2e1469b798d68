/*
 * Holds typed references to a detail layout's cover image, description text, nested scroll view
 * and divider under a ConstraintLayout root. inflate builds the view from item_detail_scroll and
 * passes it to bind. bind looks up the four children in a fixed order and throws a
 * NullPointerException naming the first missing ID. bind can also be called directly on a view
 * that is already inflated.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;
import io.parking.core.R;

public final class DetailScrollBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final View divider;

    private DetailScrollBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView coverImage,
            @NonNull TextView descriptionText,
            @NonNull NestedScrollView scrollView,
            @NonNull View divider) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.scrollView = scrollView;
        this.descriptionText = descriptionText;
        this.divider = divider;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailScrollBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.coverImage;
        ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
        if (coverImage != null) {
            id = R.id.descriptionText;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText != null) {
                id = R.id.detailScrollView;
                NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                if (scrollView != null) {
                    id = R.id.detailDivider;
                    View divider = ViewBindings.findChildViewById(rootView, id);
                    if (divider != null) {
                        // The root cast runs only after all four lookups succeed, so a missing
                        // child is reported before a wrong root type.
                        return new DetailScrollBinding((ConstraintLayout) rootView, coverImage, descriptionText, scrollView, divider);
                    }
                }
            }
        }
        // Reports the ID of the lookup that returned null; if only the divider is absent, the
        // message names detailDivider.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DetailScrollBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false still lets the parent supply layout params, and
        // attaching is then done by hand. parent must therefore be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_detail_scroll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
