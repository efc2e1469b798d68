/*
 * Builds the edit-wallet binding by looking up each view directly with findViewById in the
 * constructor, with no presence check, and groups two included layouts into the nested Card and
 * Fee bindings. Each nested binding searches only inside its own included root, so ids such as
 * title and amount can repeat there without matching the screen's own views.
 */
package io.parking.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

import io.parking.core.R;
import io.parking.core.ui.widgets.LoadingButton;
import io.parking.core.ui.widgets.payment.PaymentSelector;

/**
 * Binding of the edit-wallet screen (view_edit_wallet): toolbar, title, the wallet card (wallet_card), the payment
 * method, the auto-reload amount row (wallet_fee_row), the auto-reload payment method and the save button.
 */
public final class ViewEditWalletBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final MaterialToolbar toolbar;
  @NonNull public final TextView title;
  @NonNull public final Card card;
  @NonNull public final PaymentSelector paymentSelector;
  @NonNull public final Fee fee;
  @NonNull public final PaymentSelector autoReloadPaymentSelector;
  @NonNull public final LoadingButton loading;

  private ViewEditWalletBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.toolbar = rootView.findViewById(R.id.toolbar);
    this.title = rootView.findViewById(R.id.title);
    // The card's included root is found first and handed to Card, which looks up its own title and
    // amount under it; Card.title is a different view from the screen's title field above.
    this.card = new Card(rootView.findViewById(R.id.card));
    this.paymentSelector = rootView.findViewById(R.id.payment_selector);
    // Same pattern for the fee row: Fee.amount is looked up inside R.id.fee, so it is separate
    // from Card.amount.
    this.fee = new Fee(rootView.findViewById(R.id.fee));
    // A second PaymentSelector found by its own id, which keeps the auto-reload method apart from
    // paymentSelector.
    this.autoReloadPaymentSelector = rootView.findViewById(R.id.auto_reload_payment_selector);
    this.loading = rootView.findViewById(R.id.loading);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditWalletBinding bind(@NonNull View rootView) {
    // bind only forwards to the constructor; every lookup happens there.
    return new ViewEditWalletBinding(rootView);
  }

  /** The wallet card: offer name, balance, its art, and the method it is paid with. */
  public static final class Card implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final ImageView cardBackground;
    @NonNull public final TextView title;
    @NonNull public final TextView balance;
    @NonNull public final ImageView icon;
    @NonNull public final TextView amount;

    /**
     * Package-private, so only the outer binding creates it; each lookup is called on rootView, so
     * the included card root must be passed in non-null.
     */
    Card(@NonNull View rootView) {
      this.rootView = rootView;
      this.cardBackground = rootView.findViewById(R.id.card_background);
      this.title = rootView.findViewById(R.id.title);
      this.balance = rootView.findViewById(R.id.balance);
      this.icon = rootView.findViewById(R.id.icon);
      this.amount = rootView.findViewById(R.id.amount);
    }

    @Override
    @NonNull
    public View getRoot() {
      return rootView;
    }
  }

  /** The auto-reload amount row. */
  public static final class Fee implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final TextView amount;

    /**
     * As with Card, the lookup is scoped to the row's own root.
     */
    Fee(@NonNull View rootView) {
      this.rootView = rootView;
      this.amount = rootView.findViewById(R.id.amount);
    }

    @Override
    @NonNull
    public View getRoot() {
      return rootView;
    }
  }
}
