/*
 * Builds the wallet onboarding binding in its constructor with direct findViewById lookups,
 * grouping the included footer into PaymentFooter. bind simply calls the constructor, and nothing
 * checks that the views exist.
 */
package io.parking.core.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import io.parking.core.R;
import io.parking.core.ui.widgets.LoadingButton;
import io.parking.core.ui.widgets.payment.PaymentSelector;

/** Binding of the wallet onboarding screen (app.wallet2.TargetController); its continue button is the wallet screens' confirm button. */
public final class ViewNewWalletOnboardingBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final TextView walletInfoText;
  @NonNull public final PaymentSelector paymentSelector;
  @NonNull public final PaymentFooter paymentFooter;
  @NonNull public final LoadingButton continueButton;

  /** The included footer: the amount loaded into the wallet and the button that changes it. */
  public static final class PaymentFooter {
    @NonNull public final TextView amountText;
    @NonNull public final View changeAmountButton;

    /**
     * Takes the footer's included root and searches only inside it, so amount_text and
     * change_amount_button must be inside that include.
     */
    PaymentFooter(@NonNull View root) {
      amountText = root.findViewById(R.id.amount_text);
      changeAmountButton = root.findViewById(R.id.change_amount_button);
    }
  }

  private ViewNewWalletOnboardingBinding(@NonNull View rootView) {
    this.rootView = rootView;
    walletInfoText = rootView.findViewById(R.id.wallet_info_text);
    paymentSelector = rootView.findViewById(R.id.paymentSelector);
    // The footer's root is found on the screen first, then handed to PaymentFooter for its own
    // lookups.
    paymentFooter = new PaymentFooter(rootView.findViewById(R.id.payment_footer));
    continueButton = rootView.findViewById(R.id.button_confirm_purchase);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewWalletOnboardingBinding bind(@NonNull View rootView) {
    return new ViewNewWalletOnboardingBinding(rootView);
  }
}
