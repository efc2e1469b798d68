/*
 * Binds a form screen rooted in a CoordinatorLayout. It holds a LoadingButton, an image, a text
 * input with its TextInputLayout, a card view, a title text, an AlphaButton, a linear layout row,
 * two further text views, a toolbar and a divider view. bind is the only way to create an
 * instance. It checks the twelve children in a fixed order and throws naming the first one
 * missing. The class offers no inflate method, so callers inflate the layout themselves and pass
 * the root in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.parking.core.ui.widgets.AlphaButton;
import io.parking.core.ui.widgets.LoadingButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormBinding implements ViewBinding {
    private final CoordinatorLayout rootLayout;
    /**
     * Typed as LoadingButton, so the view under its id must be that class or bind fails at the
     * cast.
     */
    public final LoadingButton submitButton;
    public final ImageView logoImage;
    /**
     * The edit field and the layout holding it are separate fields, and each has its own required
     * lookup.
     */
    public final TextInputEditText inputEdit;
    public final TextInputLayout inputLayout;
    public final CardView cardView;
    public final TextView titleText;
    /**
     * Typed as AlphaButton, a widget class from an imported package; only its cast is checked
     * here.
     */
    public final AlphaButton secondaryButton;
    public final LinearLayout actionRow;
    public final TextView captionText;
    public final TextView helperText;
    public final MaterialToolbar toolbar;
    /**
     * Kept as a plain View with no cast, so any widget class is accepted under its id.
     */
    public final View divider;

    /**
     * Private, and its parameters follow the order of the lookups in bind, which is the only
     * caller.
     */
    private FormBinding(final CoordinatorLayout coordinatorLayout, final LoadingButton submitButton,
            final ImageView logoImage, final TextInputEditText inputEdit, final TextInputLayout inputLayout,
            final CardView cardView, final TextView titleText, final AlphaButton secondaryButton,
            final LinearLayout actionRow, final TextView captionText, final TextView helperText,
            final MaterialToolbar toolbar, final View divider) {
        this.rootLayout = coordinatorLayout;
        this.submitButton = submitButton;
        this.logoImage = logoImage;
        this.inputEdit = inputEdit;
        this.inputLayout = inputLayout;
        this.cardView = cardView;
        this.titleText = titleText;
        this.secondaryButton = secondaryButton;
        this.actionRow = actionRow;
        this.captionText = captionText;
        this.helperText = helperText;
        this.toolbar = toolbar;
        this.divider = divider;
    }

    /**
     * The lookups nest, so each runs only if every earlier one returned non-null. Before each
     * search id is set to the id about to be searched, so a failure anywhere in the chain reports
     * the first missing view.
     */
    public static FormBinding bind(final View view) {
        // Id of the view currently looked up, reported if it is missing
        int id = 2131230736;
        // The first lookup; if it fails, the exception uses the starting value of id.
        final LoadingButton loadingButton = (LoadingButton) ViewBindings.findChildViewById(view, 2131230736);
        if (loadingButton != null) {
            id = 2131230979;
            final ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131230979);
            if (imageView != null) {
                id = 2131231125;
                // The edit field is looked up before its TextInputLayout. Both are required, and a
                // missing edit field is reported before the layout is ever searched.
                final TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view,
                        2131231125);
                if (textInputEditText != null) {
                    id = 2131231126;
                    final TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view,
                            2131231126);
                    if (textInputLayout != null) {
                        id = 2131231222;
                        final CardView cardView = (CardView) ViewBindings.findChildViewById(view, 2131231222);
                        if (cardView != null) {
                            id = 2131231223;
                            final TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131231223);
                            if (textView != null) {
                                id = 2131231590;
                                // A view of another class under this id fails here with
                                // ClassCastException and not with the missing-view message.
                                final AlphaButton alphaButton = (AlphaButton) ViewBindings.findChildViewById(view,
                                        2131231590);
                                if (alphaButton != null) {
                                    id = 2131231591;
                                    final LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view,
                                            2131231591);
                                    if (linearLayout != null) {
                                        id = 2131231860;
                                        final TextView textView2 = (TextView) ViewBindings.findChildViewById(view,
                                                2131231860);
                                        if (textView2 != null) {
                                            id = 2131231886;
                                            final TextView textView3 = (TextView) ViewBindings.findChildViewById(view,
                                                    2131231886);
                                            if (textView3 != null) {
                                                id = 2131231893;
                                                // The toolbar must be a MaterialToolbar; the cast
                                                // fails for any other class.
                                                final MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings
                                                        .findChildViewById(view, 2131231893);
                                                if (materialToolbar != null) {
                                                    id = 2131231927;
                                                    // The final lookup, done without a cast, so its only
                                                    // requirement is that the view exists.
                                                    final View viewById = ViewBindings.findChildViewById(view,
                                                            2131231927);
                                                    if (viewById != null) {
                                                        // The root is cast to CoordinatorLayout only after
                                                        // all twelve children are found.
                                                        return new FormBinding((CoordinatorLayout) view, loadingButton,
                                                                imageView, textInputEditText, textInputLayout, cardView,
                                                                textView, alphaButton, linearLayout, textView2,
                                                                textView3, materialToolbar, viewById);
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

        // id holds the id of the failed lookup, because each assignment precedes its search.
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Narrows the return type to CoordinatorLayout for callers.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }
}
