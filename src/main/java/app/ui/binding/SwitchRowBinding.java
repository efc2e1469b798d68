/*
 * Gives typed access to a row with a RelativeLayout root, a SwitchCompat and a label TextView.
 * inflate builds the row from a fixed layout resource and passes it to bind. bind resolves the
 * switch, then the label, and throws NullPointerException with the resource name of the first one
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwitchRowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SwitchCompat toggleSwitch;

    @NonNull
    public final TextView labelText;

    private SwitchRowBinding(
            @NonNull RelativeLayout rootView,
            @NonNull SwitchCompat toggleSwitch,
            @NonNull TextView labelText) {
        this.rootView = rootView;
        this.toggleSwitch = toggleSwitch;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    @SuppressWarnings("NullableProblems")
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SwitchRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false keeps the returned view the row's own root, which bind needs. The
        // parent, if any, only supplies layout params, and addView below attaches the row on
        // request, which needs a non-null parent.
        View root = inflater.inflate(2131427634, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SwitchRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131231891;
            SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
            if (toggleSwitch == null) {
                break missingId;
            }

            id = 2131231892;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed.
            return new SwitchRowBinding((RelativeLayout) rootView, toggleSwitch, labelText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
