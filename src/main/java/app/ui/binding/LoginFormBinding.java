/*
 * Gives typed access to a form layout with a RelativeLayout root: two buttons, header, form and
 * footer LinearLayouts, two images, a progress bar, a plain divider view, a Material text input
 * with its layout, and a message TextView. The one-argument inflate builds the tree with no
 * parent, while the three-argument one can use a parent and optionally join it; both end in bind.
 * bind resolves all twelve children in a fixed order. It either returns a fully filled binding or
 * throws, so a caller never sees a partial one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LoginFormBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final LinearLayout formLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final ImageView bannerImage;

    /**
     * Typed as View, so any view class at this ID satisfies the lookup.
     */
    @NonNull
    public final View dividerView;

    /**
     * inputEditText and inputLayout are looked up separately by their own IDs; bind does not check
     * that one sits inside the other.
     */
    @NonNull
    public final TextInputEditText inputEditText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextInputLayout inputLayout;

    private LoginFormBinding(
            @NonNull RelativeLayout rootView,
            @NonNull Button primaryButton,
            @NonNull Button secondaryButton,
            @NonNull LinearLayout headerLayout,
            @NonNull ImageView logoImage,
            @NonNull LinearLayout formLayout,
            @NonNull ProgressBar progressBar,
            @NonNull LinearLayout footerLayout,
            @NonNull ImageView bannerImage,
            @NonNull View dividerView,
            @NonNull TextInputEditText inputEditText,
            @NonNull TextView messageText,
            @NonNull TextInputLayout inputLayout) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.headerLayout = headerLayout;
        this.logoImage = logoImage;
        this.formLayout = formLayout;
        this.progressBar = progressBar;
        this.footerLayout = footerLayout;
        this.bannerImage = bannerImage;
        this.dividerView = dividerView;
        this.inputEditText = inputEditText;
        this.messageText = messageText;
        this.inputLayout = inputLayout;
    }

    @Override
    @NonNull
    @SuppressWarnings("NullableProblems")
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root comes back detached and without layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is never passed to the inflater; a parent only shapes the root's layout
        // params here. The add below happens only when asked, and in that case parent must not be
        // null.
        View root = inflater.inflate(2131427637, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginFormBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so when a lookup fails and breaks out, id names
        // exactly that view. The twelve checks run in the order listed, and a missing earlier view
        // hides any later ones.
        missingId: {
            id = 2131230919;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = 2131230920;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = 2131230924;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = 2131230979;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = 2131231124;
            LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
            if (formLayout == null) {
                break missingId;
            }

            id = 2131231630;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = 2131231882;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = 2131231884;
            ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
            if (bannerImage == null) {
                break missingId;
            }

            id = 2131231927;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = 2131231939;
            TextInputEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
            if (inputEditText == null) {
                break missingId;
            }

            id = 2131231940;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = 2131231941;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            // Only reached when all twelve lookups succeeded. The root cast throws
            // ClassCastException for anything but a RelativeLayout.
            return new LoginFormBinding((RelativeLayout) rootView, primaryButton, secondaryButton,
                    headerLayout, logoImage, formLayout, progressBar, footerLayout, bannerImage,
                    dividerView, inputEditText, messageText, inputLayout);
        }
        // The thrown exception is a NullPointerException carrying the resource name. For example,
        // a layout lacking only the progress bar fails at that sixth lookup and reports its name.
        // Resources.NotFoundException comes instead if the ID has no name in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
