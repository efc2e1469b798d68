/*
 * Binds a settings screen rooted in a ConstraintLayout. It holds three linear layout rows, three
 * text views, a SwitchCompat and a MaterialToolbar. bind is the only way to create an instance. It
 * checks the eight children in a fixed order and throws naming the first one missing, so the
 * screen's layout must contain all of them. Callers inflate the layout themselves and pass its
 * root in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final LinearLayout firstRow;
    public final TextView secondText;
    public final LinearLayout secondRow;
    public final LinearLayout thirdRow;
    /**
     * Typed as SwitchCompat, so the view under this id must be that class or bind fails at the
     * cast.
     */
    public final SwitchCompat toggleSwitch;
    public final TextView summaryText;
    public final MaterialToolbar toolbar;

    private SettingsBinding(final ConstraintLayout constraintLayout, final TextView titleText,
            final LinearLayout firstRow, final TextView secondText, final LinearLayout secondRow,
            final LinearLayout thirdRow, final SwitchCompat toggleSwitch, final TextView summaryText,
            final MaterialToolbar toolbar) {
        this.rootLayout = constraintLayout;
        this.titleText = titleText;
        this.firstRow = firstRow;
        this.secondText = secondText;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.toggleSwitch = toggleSwitch;
        this.summaryText = summaryText;
        this.toolbar = toolbar;
    }

    /**
     * The lookups nest, so each one runs only when every earlier one succeeded. id is assigned
     * before each search, which lets the throw below report the exact child that was missing. For
     * example, if the first two rows and texts are found but the switch is absent, id was last set
     * before the switch lookup and the message names the switch.
     */
    public static SettingsBinding bind(final View view) {
        // Id of the view currently looked up, reported if it is missing
        int id = 2131231336;
        // The first lookup; if it fails, id still holds its starting value, so the message names
        // this text view.
        final TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131231336);
        if (textView != null) {
            id = 2131231337;
            // Rows are cast to LinearLayout, so a row built from another layout class fails here
            // with ClassCastException.
            final LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131231337);
            if (linearLayout != null) {
                id = 2131231338;
                final TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131231338);
                if (textView2 != null) {
                    id = 2131231340;
                    final LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, 2131231340);
                    if (linearLayout2 != null) {
                        id = 2131231517;
                        final LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, 2131231517);
                        if (linearLayout3 != null) {
                            id = 2131231524;
                            // A view of another class under this id raises ClassCastException
                            // instead of the missing-view message.
                            final SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(view,
                                    2131231524);
                            if (switchCompat != null) {
                                id = 2131231882;
                                final TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131231882);
                                if (textView3 != null) {
                                    id = 2131231893;
                                    // The last lookup, so the toolbar is the last child checked
                                    // and the last one a failure can report.
                                    final MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings
                                            .findChildViewById(view, 2131231893);
                                    if (materialToolbar != null) {
                                        // The root is cast to ConstraintLayout only after all
                                        // eight children are found, so a root of another type
                                        // fails after the lookups.
                                        return new SettingsBinding((ConstraintLayout) view, textView, linearLayout,
                                                textView2, linearLayout2, linearLayout3, switchCompat, textView3,
                                                materialToolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // id holds the id of the failed lookup, and its resource name goes into the exception
        // message.
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the root that bind received, typed as ConstraintLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
