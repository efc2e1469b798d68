/*
 * Binds a ConstraintLayout root to six required children: three ProgressBars, two AlphaButtons and
 * one MaterialButton. bind casts the root, resolves the ids in declaration order and throws a
 * NullPointerException naming the first one missing. Four of the ids, with the same view types,
 * are also the ones ActionButtonsBinding requires: button_1, button_progress_subtitle2,
 * button_subtitle2 and button_progress_subtitle3. A root that satisfies this binding therefore
 * also passes ActionButtonsBinding's lookups.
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

public final class ProgressButtonsBinding implements ViewBinding {

    /**
     * Returned by getRoot. It holds the same view as contentLayout, because bind passes the one
     * cast root view for both.
     */
    private final ConstraintLayout rootLayout;


    public final ConstraintLayout contentLayout;

    public final ProgressBar firstProgress;


    /**
     * Looked up under button_1, the id ActionButtonsBinding uses for its primaryButton, with the
     * same AlphaButton type.
     */
    public final AlphaButton firstButton;


    public final ProgressBar secondProgress;


    /**
     * Looked up under button_subtitle2 as a MaterialButton. The neighbouring buttons are
     * AlphaButtons, so changing this view's class in the layout breaks the cast in bind.
     */
    public final MaterialButton actionButton;


    public final ProgressBar thirdProgress;


    /**
     * Looked up under button_subtitle3, the one button id that ActionButtonsBinding does not read.
     */
    public final AlphaButton fourthButton;

    private ProgressButtonsBinding(ConstraintLayout rootLayout, ConstraintLayout contentLayout,
            ProgressBar firstProgress, AlphaButton firstButton, ProgressBar secondProgress,
            MaterialButton actionButton, ProgressBar thirdProgress, AlphaButton fourthButton) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.firstProgress = firstProgress;
        this.firstButton = firstButton;
        this.secondProgress = secondProgress;
        this.actionButton = actionButton;
        this.thirdProgress = thirdProgress;
        this.fourthButton = fourthButton;
    }

    public static ProgressButtonsBinding bind(View rootView) {
        // The first missing view breaks out with its id for the error below.
        int id;
        missingId: {
            // The root is cast before any lookup, so a root of another type throws
            // ClassCastException before any child id is checked.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.button_progress_1;
            // button_progress_1 is the first id checked here. If it is absent, the message names
            // it even when button_1 is missing too.
            ProgressBar firstProgress = ViewBindings.findChildViewById(rootView, id);
            if (firstProgress == null) {
                break missingId;
            }

            id = R.id.button_1;
            AlphaButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.button_progress_subtitle2;
            ProgressBar secondProgress = ViewBindings.findChildViewById(rootView, id);
            if (secondProgress == null) {
                break missingId;
            }

            id = R.id.button_subtitle2;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.button_progress_subtitle3;
            ProgressBar thirdProgress = ViewBindings.findChildViewById(rootView, id);
            if (thirdProgress == null) {
                break missingId;
            }

            id = R.id.button_subtitle3;
            AlphaButton fourthButton = ViewBindings.findChildViewById(rootView, id);
            if (fourthButton == null) {
                break missingId;
            }

            // rootView is cast again for rootLayout. This cannot fail once the first cast has
            // succeeded.
            return new ProgressButtonsBinding((ConstraintLayout) rootView, contentLayout,
                    firstProgress, firstButton, secondProgress, actionButton, thirdProgress,
                    fourthButton);
        }
        // id keeps the value of the last assignment before the break. For example, a missing
        // button_subtitle3 makes this resolve that id's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
