/*
 * Gives typed access to a RelativeLayout root, its icon ImageView and its label TextView, all
 * gathered once by bind. bind looks up the icon, then casts the root, then looks up the label. The
 * first absent child stops it with a NullPointerException that names that child's id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.parking.core.R;

public final class ImageTextBinding implements ViewBinding {
    private final RelativeLayout rootLayout;


    public final ImageView iconImage;


    public final RelativeLayout contentLayout;


    public final TextView labelText;

    private ImageTextBinding(RelativeLayout rootLayout, ImageView iconImage, RelativeLayout contentLayout,
            TextView labelText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.labelText = labelText;
    }

    public static ImageTextBinding bind(View rootView) {
        // The first missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // The cast comes after the icon lookup. A missing icon is therefore reported even when
            // the root is not a RelativeLayout, and a wrong root type throws ClassCastException
            // only once the icon has been found.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // The cast root is passed twice, so rootLayout and contentLayout point to the same
            // view.
            return new ImageTextBinding(contentLayout, iconImage, contentLayout, labelText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

}
