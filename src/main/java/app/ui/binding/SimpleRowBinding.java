/*
 * Wraps a row layout with a LinearLayout root, a TextView and an ImageView. inflate inflates the
 * layout and passes the root to bind. bind requires both children and throws with the first
 * missing one's resource name.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SimpleRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    private SimpleRowBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
            @NonNull ImageView iconImage) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the inflated root itself, not parent, because attachToRoot is false; attaching
        // is a separate addView call.
        View root = inflater.inflate(2131427560, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The text is looked up before the icon. If both are missing the message names
            // 2131231339, and if only the icon is missing it names 2131231731.
            id = 2131231339;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131231339);
            if (titleText != null) {
                id = 2131231731;
                ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131231731);
                if (iconImage != null) {
                    // The constructor takes titleText before iconImage, matching the lookup order.
                    return new SimpleRowBinding((LinearLayout) rootView, titleText, iconImage);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
