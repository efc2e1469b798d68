/*
 * Holds a ConstraintLayout summary card: a nested two-panel binding, an icon and five text views.
 * bind resolves the header, then the icon, then casts the root, then reads the five texts. Any
 * missing id stops it with a NullPointerException that names the id. getRoot returns the root,
 * which is also exposed as contentLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.parking.core.R;

public final class SummaryCardBinding2 implements ViewBinding {

    /**
     * Same object as contentLayout, since bind passes the cast root view for both.
     */
    private final ConstraintLayout rootLayout;


    /**
     * A nested binding over the view found under header_textviews. Its fields reach the children
     * of that part of the card.
     */
    public final TwoPanelBinding headerBinding;


    public final ImageView iconImage;


    public final ConstraintLayout contentLayout;


    public final TextView labelText;


    public final TextView valueText;


    public final TextView detailText;


    public final TextView noteText;


    public final TextView totalText;

    private SummaryCardBinding2(ConstraintLayout rootLayout, TwoPanelBinding headerBinding,
            ImageView iconImage, ConstraintLayout contentLayout, TextView labelText, TextView valueText,
            TextView detailText, TextView noteText, TextView totalText) {
        this.rootLayout = rootLayout;
        this.headerBinding = headerBinding;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.labelText = labelText;
        this.valueText = valueText;
        this.detailText = detailText;
        this.noteText = noteText;
        this.totalText = totalText;
    }

    public static SummaryCardBinding2 bind(View rootView) {
        // The first missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.header_textviews;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // The header's own bind runs first of all. Anything it throws surfaces before
            // summary_icon or any later id is checked.
            TwoPanelBinding headerBinding = TwoPanelBinding.bind(headerView);

            id = R.id.summary_icon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // The cast sits between the icon lookup and the text lookups. A missing header or icon
            // is reported before a wrong root type, and a wrong root type is reported before any
            // missing text view.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.summary_label;
            // The five text views are resolved in the order label, value, detail, note, total.
            // When several are absent, the message names the earliest in that order.
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.value_text;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.detail_text;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = R.id.note_text;
            TextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            id = R.id.total_text;
            TextView totalText = ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) {
                break missingId;
            }

            // rootView is cast a second time for rootLayout. This cannot fail once the cast above
            // has passed.
            return new SummaryCardBinding2((ConstraintLayout) rootView, headerBinding, iconImage,
                    contentLayout, labelText, valueText, detailText, noteText, totalText);
        }
        // Names the id held at the failed check. For example, a missing note_text gives a message
        // ending in that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
