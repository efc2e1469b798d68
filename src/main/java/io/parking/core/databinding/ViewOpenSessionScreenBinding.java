package io.parking.core.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import io.parking.core.R;
import io.parking.core.ui.widgets.payment.PaymentSelector;

/**
 * Binding of the open-session screens (view_open_session_screen): gated parking's QR code screen, its
 * payment selectors, the auto-reload switch, the buttons, the footer link and the loading indicator.
 */
public final class ViewOpenSessionScreenBinding implements ViewBinding {
  /** An included part known by its root. */
  public static final class Part {
    @NonNull public final View root;

    Part(@NonNull View root) {
      this.root = root;
    }
  }

  /** The footer: a link's text and the icon that shows it opens a page. */
  public static final class Footer {
    @NonNull public final View root;
    @NonNull public final TextView textView;
    @NonNull public final ImageView secondaryImage;

    Footer(@NonNull View root) {
      this.root = root;
      this.textView = root.findViewById(R.id.footerText);
      this.secondaryImage = root.findViewById(R.id.footerSecondaryImage);
    }
  }

  /** The loading indicator over the content. */
  public static final class PriceRow {
    @NonNull public final View root;
    @NonNull public final ProgressBar loadingView;

    PriceRow(@NonNull View root) {
      this.root = root;
      this.loadingView = root.findViewById(R.id.loadingView);
    }
  }

  /** EV charging's header: its title, information, data line and action. */
  public static final class Header {
    @NonNull public final View root;
    @NonNull public final TextView header;
    @NonNull public final TextView headerInfo;
    @NonNull public final TextView headerData;
    @NonNull public final Part headerAction;

    Header(@NonNull View root) {
      this.root = root;
      this.header = root.findViewById(R.id.header);
      this.headerInfo = root.findViewById(R.id.headerInfo);
      this.headerData = root.findViewById(R.id.headerData);
      this.headerAction = new Part(root.findViewById(R.id.headerAction));
    }
  }

  @NonNull private final View rootView;
  @NonNull public final MaterialToolbar toolbar;
  @NonNull public final Part gatedInfoContainer;
  @NonNull public final ImageView iconImage;
  @NonNull public final TextView titleText;
  @NonNull public final TextView informationText;
  @NonNull public final TextView locationCompatabilityText;
  @NonNull public final PaymentSelector paymentSelector;
  /** The auto-reload selector, as the gated screen names it: the second payment item it checks. */
  @NonNull public final PaymentSelector secondaryPaymentSelector;
  @NonNull public final SwitchCompat autoReloadSwitch;
  @NonNull public final ProgressBar autoReloadProgressBar;
  @NonNull public final PaymentSelector autoReloadPaymentSelector;
  @NonNull public final ImageButton helpButton;
  @NonNull public final MaterialButton filledButton;
  @NonNull public final MaterialButton outlinedButton;
  @NonNull public final TextView bottomText;
  @NonNull public final Footer footerBinding;
  /** The footer, as the gated screen names it. */
  @NonNull public final Footer footerContainer;
  @NonNull public final PriceRow priceRowBinding;
  /** EV charging's views: the toolbar's title, the header, the empty state, the payment details; the help button and the
   * card and wallet selectors as EV charging names them. */
  @NonNull public final TextView toolbarTitle;
  @NonNull public final Header headerContainer;
  @NonNull public final Part evChargingSessionEmptyLayout;
  @NonNull public final View paymentDetailLayout;
  @NonNull public final ImageButton infoButton;
  @NonNull public final PaymentSelector enterCardDetailsContainer;
  @NonNull public final PaymentSelector addToWalletView;

  private ViewOpenSessionScreenBinding(@NonNull View rootView) {
    this.rootView = rootView;
    toolbar = rootView.findViewById(R.id.toolbar);
    gatedInfoContainer = new Part(rootView.findViewById(R.id.gatedInfoContainer));
    iconImage = rootView.findViewById(R.id.iconImage);
    titleText = rootView.findViewById(R.id.titleText);
    informationText = rootView.findViewById(R.id.informationText);
    locationCompatabilityText = rootView.findViewById(R.id.locationCompatabilityText);
    paymentSelector = rootView.findViewById(R.id.paymentSelector);
    autoReloadSwitch = rootView.findViewById(R.id.autoReloadSwitch);
    autoReloadProgressBar = rootView.findViewById(R.id.autoReloadProgressBar);
    autoReloadPaymentSelector = rootView.findViewById(R.id.autoReloadPaymentSelector);
    secondaryPaymentSelector = autoReloadPaymentSelector;
    helpButton = rootView.findViewById(R.id.helpButton);
    filledButton = rootView.findViewById(R.id.filledButton);
    outlinedButton = rootView.findViewById(R.id.outlinedButton);
    bottomText = rootView.findViewById(R.id.bottomText);
    footerBinding = new Footer(rootView.findViewById(R.id.footerContainer));
    footerContainer = footerBinding;
    priceRowBinding = new PriceRow(rootView.findViewById(R.id.priceRow));
    toolbarTitle = rootView.findViewById(R.id.toolbarTitle);
    headerContainer = new Header(rootView.findViewById(R.id.headerContainer));
    evChargingSessionEmptyLayout = new Part(rootView.findViewById(R.id.evChargingSessionEmptyLayout));
    paymentDetailLayout = rootView.findViewById(R.id.paymentDetailLayout);
    infoButton = helpButton;
    enterCardDetailsContainer = paymentSelector;
    addToWalletView = secondaryPaymentSelector;
    if (toolbar == null || paymentSelector == null || filledButton == null || autoReloadSwitch == null) {
      throw new NullPointerException("Missing required view in view_open_session_screen");
    }
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOpenSessionScreenBinding bind(@NonNull View rootView) {
    return new ViewOpenSessionScreenBinding(rootView);
  }
}
