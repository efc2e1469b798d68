/*
 * Wraps an inflated ConstraintLayout and four required children in final fields: an AlphaButton, a
 * MaterialButton and two ProgressBars. Callers then reach those views without looking them up
 * again. The only way to get an instance is bind, which resolves each id in a fixed order and
 * throws a NullPointerException naming the first id it cannot find. getRoot returns the same root
 * view that bind received.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.parking.core.R;
import io.parking.core.ui.widgets.AlphaButton;

public final class ActionButtonsBinding implements ViewBinding {

    /**
     * Returned by getRoot. It is the same object as contentLayout, because bind passes the one
     * cast root view for both parameters.
     */
    private final ConstraintLayout rootLayout;


    public final ConstraintLayout contentLayout;


    public final AlphaButton primaryButton;


    public final ProgressBar firstProgress;


    public final MaterialButton secondaryButton;


    public final ProgressBar secondProgress;

    private ActionButtonsBinding(ConstraintLayout rootLayout, ConstraintLayout contentLayout,
            AlphaButton primaryButton, ProgressBar firstProgress, MaterialButton secondaryButton,
            ProgressBar secondProgress) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.primaryButton = primaryButton;
        this.firstProgress = firstProgress;
        this.secondaryButton = secondaryButton;
        this.secondProgress = secondProgress;
    }

    public static ActionButtonsBinding bind(View rootView) {
        // The first missing view breaks out with its id for the error below.
        int id;
        missingId: {
            // The cast runs before any child lookup, so a root of another type fails at once with
            // ClassCastException and no ids are checked.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.button_1;
            // findChildViewById is generic, so the result is cast to AlphaButton when it is
            // assigned. A view that has this id but another type throws ClassCastException instead
            // of taking the break.
            AlphaButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.button_progress_subtitle2;
            ProgressBar firstProgress = ViewBindings.findChildViewById(rootView, id);
            if (firstProgress == null) {
                break missingId;
            }

            id = R.id.button_subtitle2;
            MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.button_progress_subtitle3;
            ProgressBar secondProgress = ViewBindings.findChildViewById(rootView, id);
            if (secondProgress == null) {
                break missingId;
            }

            return new ActionButtonsBinding((ConstraintLayout) rootView, contentLayout,
                    primaryButton, firstProgress, secondaryButton, secondProgress);
        }
        // getResourceName turns the numeric id into its "package:type/entry" name for the message.
        // If the id cannot be resolved, it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
