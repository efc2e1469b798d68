/*
 * Wraps a RelativeLayout layout with a single TextView. inflate inflates and optionally attaches
 * it, then bind finds the text by id and throws naming that id if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RelativeTextBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView messageText;

    private RelativeTextBinding(@NonNull RelativeLayout rootView, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RelativeTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the layout root; addView does the attaching and
        // needs a non-null parent.
        View root = inflater.inflate(2131427562, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RelativeTextBinding bind(@NonNull View rootView) {
        int id;
        // With one child the labeled block has a single failure exit, so id is always 2131231249
        // when the exception below is reached.
        missingId: {
            id = 2131231249;
            TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, 2131231249);
            if (messageText != null) {
                // A root that is not a RelativeLayout throws ClassCastException here.
                return new RelativeTextBinding((RelativeLayout) rootView, messageText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
