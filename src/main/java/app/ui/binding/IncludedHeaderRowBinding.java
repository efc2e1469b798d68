/*
 * Binds a row under a LinearLayout root containing a nested header, an icon, two TextViews and a
 * LinearLayout. The header child is itself wrapped by LinearRootBinding.bind, so whatever it binds
 * is reached through the header field. There is no inflate method; callers pass an already
 * inflated root to bind, which throws on the first missing child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludedHeaderRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout actionContainer;

    /**
     * Holds whatever LinearRootBinding.bind returned for the child found under the header id.
     */
    @NonNull
    public final LinearRootBinding header;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    private IncludedHeaderRowBinding(@NonNull LinearLayout rootView,
            @NonNull LinearRootBinding header, @NonNull ImageView iconImage,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull LinearLayout actionContainer) {
        this.rootView = rootView;
        this.header = header;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionContainer = actionContainer;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludedHeaderRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id holds the lookup in progress; a missing icon, for example, leaves id at
            // 2131230950, and the message below names that resource.
            id = 2131230855;
            View header = ViewBindings.findChildViewById(rootView, 2131230855);
            if (header != null) {
                // Any exception from LinearRootBinding.bind propagates from here, before the
                // remaining children are looked up.
                LinearRootBinding header1 = LinearRootBinding.bind(header);
                id = 2131230950;
                ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131230950);
                if (iconImage != null) {
                    id = 2131231334;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131231334);
                    if (titleText != null) {
                        id = 2131231882;
                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, 2131231882);
                        if (subtitleText != null) {
                            id = 2131231953;
                            LinearLayout actionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131231953);
                            if (actionContainer != null) {
                                // The root cast to LinearLayout happens only once all five
                                // children are found.
                                return new IncludedHeaderRowBinding((LinearLayout) rootView, header1, iconImage, titleText, subtitleText, actionContainer);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
