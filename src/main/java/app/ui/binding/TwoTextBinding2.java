/*
 * Wraps a ConstraintLayout root and its two required TextViews, found under first_text and
 * second_text. bind checks the two ids in that order and throws a NullPointerException naming the
 * first one absent. It casts the root only after both are found, and getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.parking.core.R;

public final class TwoTextBinding2 implements ViewBinding {

    private final ConstraintLayout rootLayout;


    public final TextView firstText;


    public final TextView secondText;

    private TwoTextBinding2(ConstraintLayout rootLayout, TextView firstText, TextView secondText) {
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public static TwoTextBinding2 bind(View rootView) {
        // The first missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.first_text;
            // The generic lookup casts to TextView on assignment. A view with this id but another
            // type throws ClassCastException rather than breaking out.
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.second_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            // The root is cast after both lookups, so a non-ConstraintLayout root throws
            // ClassCastException only once both text views have been found.
            return new TwoTextBinding2((ConstraintLayout) rootView, firstText, secondText);
        }
        // When getResourceName cannot resolve the id, it throws Resources.NotFoundException in
        // place of the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
