/*
 * Collects the views of a payment screen into one object: a RelativeLayout root, twenty-nine
 * required children and four included layouts wrapped in their own binding classes. bind resolves
 * every id in one fixed order and stops at the first absent one with a NullPointerException naming
 * it. Each included layout is first found as a plain View and then handed to its own binding's
 * bind method before the next lookup runs. The root is cast only at the end, and getRoot returns
 * it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import io.parking.core.R;
import io.parking.core.ui.widgets.payment.PaymentSelectorAutoReload;
import io.parking.core.ui.widgets.payment.PaymentSelectorOpenSession;

public final class PaymentScreenBinding implements ViewBinding {
    /**
     * Root view cast from bind's argument and returned by getRoot.
     */
    private final RelativeLayout bind;

    /**
     * Declared with a custom widget type, so the view found under auto_reload_selector must be
     * that class or a subclass, or the assignment in bind throws ClassCastException.
     */
    public final PaymentSelectorAutoReload autoReloadSelector;


    public final ProgressBar progressBar;


    public final SwitchCompat autoReloadSwitch;


    public final LinearLayout primaryLayout;


    public final TextView primaryText;


    public final LinearLayout secondaryLayout;


    /**
     * Not a view but a nested binding built from the view found under payment_details_header. Its
     * own fields reach the children of that part of the screen.
     */
    public final PaymentDetailsBinding headerBinding;


    public final LinearLayout tertiaryLayout;


    public final ImageButton closeButton;


    public final RelativeLayout overlayLayout;


    public final MaterialButton confirmButton;


    public final TextView amountText;


    public final ImageView logoImage;


    public final ImageButton backButton;


    /**
     * Nested binding over the view found under payment_details_footer. It is built the same way as
     * headerBinding but with IncludeRelativeBinding.
     */
    public final IncludeRelativeBinding footerBinding;


    public final TextView statusText;


    /**
     * Nested binding over the view found under price_row_layout, built with
     * ConstraintRootBinding.bind.
     */
    public final ConstraintRootBinding priceRowBinding;


    public final TextView subtitleText;


    public final MaterialButton cancelButton;


    public final MaterialButton payButton;


    public final LinearLayout infoLayout;


    public final LinearLayout detailsLayout;


    public final PaymentSelectorOpenSession openSessionSelector;


    public final LinearLayout actionLayout;


    public final TextView hintText;


    public final TextView titleText;


    public final MaterialToolbar toolbar;


    public final TextView noticeText;


    /**
     * Nested binding over the view found under session_info, built with
     * IncludedHeaderRowBinding.bind.
     */
    public final IncludedHeaderRowBinding sessionInfoBinding;

    /**
     * Private, so every instance comes from bind. The arguments are the root followed by every
     * child and nested binding, in the order bind resolves them.
     */
    private PaymentScreenBinding(RelativeLayout bind, PaymentSelectorAutoReload autoReloadSelector,
            ProgressBar progressBar, SwitchCompat autoReloadSwitch, LinearLayout primaryLayout, TextView primaryText,
            LinearLayout secondaryLayout, PaymentDetailsBinding headerBinding, LinearLayout tertiaryLayout,
            ImageButton closeButton, RelativeLayout overlayLayout, MaterialButton confirmButton, TextView amountText,
            ImageView logoImage, ImageButton backButton, IncludeRelativeBinding footerBinding, TextView statusText,
            ConstraintRootBinding priceRowBinding, TextView subtitleText, MaterialButton cancelButton,
            MaterialButton payButton, LinearLayout infoLayout, LinearLayout detailsLayout,
            PaymentSelectorOpenSession openSessionSelector, LinearLayout actionLayout, TextView hintText,
            TextView titleText, MaterialToolbar toolbar, TextView noticeText,
            IncludedHeaderRowBinding sessionInfoBinding) {
        this.bind = bind;
        this.autoReloadSelector = autoReloadSelector;
        this.progressBar = progressBar;
        this.autoReloadSwitch = autoReloadSwitch;
        this.primaryLayout = primaryLayout;
        this.primaryText = primaryText;
        this.secondaryLayout = secondaryLayout;
        this.headerBinding = headerBinding;
        this.tertiaryLayout = tertiaryLayout;
        this.closeButton = closeButton;
        this.overlayLayout = overlayLayout;
        this.confirmButton = confirmButton;
        this.amountText = amountText;
        this.logoImage = logoImage;
        this.backButton = backButton;
        this.footerBinding = footerBinding;
        this.statusText = statusText;
        this.priceRowBinding = priceRowBinding;
        this.subtitleText = subtitleText;
        this.cancelButton = cancelButton;
        this.payButton = payButton;
        this.infoLayout = infoLayout;
        this.detailsLayout = detailsLayout;
        this.openSessionSelector = openSessionSelector;
        this.actionLayout = actionLayout;
        this.hintText = hintText;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.noticeText = noticeText;
        this.sessionInfoBinding = sessionInfoBinding;
    }

    /**
     * The lookups run top to bottom, so when several ids are absent the message names only the
     * earliest in this sequence.
     */
    public static PaymentScreenBinding bind(View rootView) {
        // The first missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.auto_reload_selector;
            // The generic lookup casts on assignment. A view with this id but a different class
            // throws ClassCastException instead of reaching the null check.
            PaymentSelectorAutoReload autoReloadSelector = ViewBindings.findChildViewById(rootView, id);
            if (autoReloadSelector == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.switch_auto_reload;
            SwitchCompat autoReloadSwitch = ViewBindings.findChildViewById(rootView, id);
            if (autoReloadSwitch == null) {
                break missingId;
            }

            id = R.id.payments_primary;
            LinearLayout primaryLayout = ViewBindings.findChildViewById(rootView, id);
            if (primaryLayout == null) {
                break missingId;
            }

            id = R.id.payments_primary_text;
            TextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = R.id.payments_secondary;
            LinearLayout secondaryLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondaryLayout == null) {
                break missingId;
            }

            id = R.id.payment_details_header;
            // An include is fetched as a plain View, and the null check keeps a null from ever
            // reaching PaymentDetailsBinding.bind.
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // This nested bind runs before payments_tertiary and the later ids are checked, so
            // anything it throws surfaces ahead of a missing later view.
            PaymentDetailsBinding headerBinding = PaymentDetailsBinding.bind(headerView);

            id = R.id.payments_tertiary;
            LinearLayout tertiaryLayout = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryLayout == null) {
                break missingId;
            }

            id = R.id.close_button;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.overlay_layout;
            RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
            if (overlayLayout == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.amount_text;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = R.id.logo_image;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.payment_details_footer;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            // Runs after back_button has been resolved and before status_text is checked, so this
            // nested bind sits in the middle of the sequence.
            IncludeRelativeBinding footerBinding = IncludeRelativeBinding.bind(footerView);

            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.price_row_layout;
            View priceRowView = ViewBindings.findChildViewById(rootView, id);
            if (priceRowView == null) {
                break missingId;
            }
            // Same pattern as the header and footer: the null check comes first, then
            // ConstraintRootBinding wraps the found view.
            ConstraintRootBinding priceRowBinding = ConstraintRootBinding.bind(priceRowView);

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.cancel_button;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.pay_button;
            MaterialButton payButton = ViewBindings.findChildViewById(rootView, id);
            if (payButton == null) {
                break missingId;
            }

            id = R.id.info_layout;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.details_layout;
            LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) {
                break missingId;
            }

            id = R.id.open_session_selector;
            PaymentSelectorOpenSession openSessionSelector = ViewBindings.findChildViewById(rootView, id);
            if (openSessionSelector == null) {
                break missingId;
            }

            id = R.id.action_layout;
            LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }

            id = R.id.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.notice_text;
            TextView noticeText = ViewBindings.findChildViewById(rootView, id);
            if (noticeText == null) {
                break missingId;
            }

            id = R.id.session_info;
            View sessionInfoView = ViewBindings.findChildViewById(rootView, id);
            if (sessionInfoView == null) {
                break missingId;
            }
            // The last lookup. Once it succeeds, every child and nested binding has been found and
            // only the root cast remains.
            IncludedHeaderRowBinding sessionInfoBinding = IncludedHeaderRowBinding.bind(sessionInfoView);

            // The root is cast only here, after all twenty-nine lookups have succeeded. A root of
            // another type therefore passes every child check and only then fails with
            // ClassCastException.
            return new PaymentScreenBinding((RelativeLayout) rootView, autoReloadSelector, progressBar,
                    autoReloadSwitch, primaryLayout, primaryText, secondaryLayout, headerBinding, tertiaryLayout,
                    closeButton, overlayLayout, confirmButton, amountText, logoImage, backButton, footerBinding,
                    statusText, priceRowBinding, subtitleText, cancelButton, payButton, infoLayout, detailsLayout,
                    openSessionSelector, actionLayout, hintText, titleText, toolbar, noticeText, sessionInfoBinding);
        }
        // id still holds the value set just before the failed check. For example, a null toolbar
        // leaves R.id.toolbar here, so the message names toolbar and no later id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public RelativeLayout getRoot() {
        return bind;
    }

}
