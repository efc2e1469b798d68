/*
 * Wraps a MaterialCardView layout with a Guideline and two TextViews, exposing the card only
 * through getRoot. inflate inflates the layout and hands its root to bind. bind looks up the three
 * children in order and throws on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GuidedCardTextBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    private GuidedCardTextBinding(@NonNull MaterialCardView rootView, @NonNull Guideline guideline,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static GuidedCardTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout root, not the parent, comes back because attachToRoot is false; a requested
        // attachment is made through addView.
        View root = inflater.inflate(2131427644, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuidedCardTextBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress. If the guideline and title are found but the subtitle
        // is not, id is 2131231506 on leaving the block and the message names that resource.
        missingId: {
            id = 2131231245;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, 2131231245);
            if (guideline != null) {
                id = 2131231500;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131231500);
                if (titleText != null) {
                    id = 2131231506;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, 2131231506);
                    if (subtitleText != null) {
                        // The root is cast to MaterialCardView only here, after all three lookups,
                        // so a wrong root type throws ClassCastException only when every child
                        // exists.
                        return new GuidedCardTextBinding((MaterialCardView) rootView, guideline, titleText, subtitleText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
