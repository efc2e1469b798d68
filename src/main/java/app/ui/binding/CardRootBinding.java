/*
 * Wraps a layout whose root is a MaterialCardView, exposed both through getRoot and as the card
 * field, plus a Button found by R.id.locationNotEnabledButton. inflate inflates the layout and
 * passes its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.widget.Button;
import com.google.android.material.card.MaterialCardView;
import io.parking.core.R;
import androidx.viewbinding.ViewBinding;

public final class CardRootBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final Button locationNotEnabledButton;

    private CardRootBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card,
            @NonNull Button locationNotEnabledButton) {
        this.rootView = rootView;
        this.card = card;
        this.locationNotEnabledButton = locationNotEnabledButton;
    }

    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardRootBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131427566, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardRootBinding bind(@NonNull View rootView) {
        // The explicit check makes a null root fail with a NullPointerException naming rootView,
        // instead of failing later at findViewById.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        MaterialCardView root = (MaterialCardView) rootView;
        // The button is taken from findViewById on the card, and the same card object is passed as
        // both rootView and card.
        return new CardRootBinding(root, root, root.findViewById(R.id.locationNotEnabledButton));
    }
}
