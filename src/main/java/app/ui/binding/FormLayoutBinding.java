/*
 * Binds a form layout under a RelativeLayout root to typed fields. These are a toolbar, title,
 * subtitle and caption texts, two TextInputLayout and TextInputEditText pairs, cancel and submit
 * LoadingButtons, a divider and three LinearLayouts. There is no inflate method here, so callers
 * inflate the layout themselves and pass its root to bind. bind resolves fourteen children by id
 * in a fixed order and builds the instance only when all are present. A missing child ends the
 * search at once, and the thrown NullPointerException names that child's resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.parking.core.ui.widgets.LoadingButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout buttonBarLayout;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LoadingButton cancelButton;

    @NonNull
    public final TextInputEditText inputEditText;

    @NonNull
    public final TextInputEditText secondInputEditText;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final TextInputLayout secondInputLayout;

    @NonNull
    public final LinearLayout footerLayout;

    /**
     * Looked up as a plain View with no cast, so any view type carrying that id is accepted.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final LoadingButton submitButton;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Parameter order follows the order of the lookups in bind, not the field order. The call in
     * bind must keep the same sequence, since many neighbouring parameters share a type and a swap
     * would still compile.
     */
    private FormLayoutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout buttonBarLayout,
            @NonNull LinearLayout contentLayout, @NonNull LoadingButton cancelButton,
            @NonNull View divider, @NonNull TextInputEditText inputEditText,
            @NonNull TextInputLayout inputLayout, @NonNull TextInputEditText secondInputEditText,
            @NonNull TextInputLayout secondInputLayout, @NonNull LoadingButton submitButton,
            @NonNull LinearLayout footerLayout, @NonNull TextView captionText,
            @NonNull TextView subtitleText, @NonNull TextView titleText,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.buttonBarLayout = buttonBarLayout;
        this.captionText = captionText;
        this.contentLayout = contentLayout;
        this.cancelButton = cancelButton;
        this.inputEditText = inputEditText;
        this.secondInputEditText = secondInputEditText;
        this.inputLayout = inputLayout;
        this.secondInputLayout = secondInputLayout;
        this.footerLayout = footerLayout;
        this.divider = divider;
        this.submitButton = submitButton;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FormLayoutBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress. Each of the fourteen nested checks
        // either goes one level deeper or falls out of the labeled block, leaving id at the first
        // failure.
        int id;
        missingId: {
            id = 2131230813;
            LinearLayout buttonBarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131230813);
            if (buttonBarLayout != null) {
                id = 2131230896;
                LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131230896);
                if (contentLayout != null) {
                    id = 2131231048;
                    LoadingButton cancelButton = (LoadingButton) ViewBindings.findChildViewById(rootView, 2131231048);
                    if (cancelButton != null) {
                        id = 2131231151;
                        View divider = ViewBindings.findChildViewById(rootView, 2131231151);
                        if (divider != null) {
                            id = 2131231363;
                            // The edit text and its TextInputLayout are separate lookups, both
                            // searched under the root; bind does not check that one contains the
                            // other.
                            TextInputEditText inputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, 2131231363);
                            if (inputEditText != null) {
                                id = 2131231364;
                                TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, 2131231364);
                                if (inputLayout != null) {
                                    id = 2131231503;
                                    TextInputEditText secondInputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, 2131231503);
                                    if (secondInputEditText != null) {
                                        id = 2131231504;
                                        TextInputLayout secondInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, 2131231504);
                                        if (secondInputLayout != null) {
                                            id = 2131231685;
                                            LoadingButton submitButton = (LoadingButton) ViewBindings.findChildViewById(rootView, 2131231685);
                                            if (submitButton != null) {
                                                id = 2131231800;
                                                LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131231800);
                                                if (footerLayout != null) {
                                                    id = 2131231801;
                                                    TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, 2131231801);
                                                    if (captionText != null) {
                                                        id = 2131231802;
                                                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, 2131231802);
                                                        if (subtitleText != null) {
                                                            // If every view up to and including subtitleText is
                                                            // found but titleText is not, id is 2131231882 at
                                                            // the exit and the exception message is built from
                                                            // that resource's name.
                                                            id = 2131231882;
                                                            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131231882);
                                                            if (titleText != null) {
                                                                id = 2131231893;
                                                                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, 2131231893);
                                                                if (toolbar != null) {
                                                                    // Reached only when all fourteen lookups succeeded;
                                                                    // the RelativeLayout cast throws ClassCastException
                                                                    // for any other root type.
                                                                    return new FormLayoutBinding((RelativeLayout) rootView, buttonBarLayout, contentLayout, cancelButton, divider, inputEditText, inputLayout, secondInputEditText, secondInputLayout, submitButton, footerLayout, captionText, subtitleText, titleText, toolbar);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored id into the package:type/entry name for the message. It
        // throws Resources.NotFoundException if the id is unknown to rootView's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Narrows the View return type that ViewBinding.getRoot declares to RelativeLayout.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
