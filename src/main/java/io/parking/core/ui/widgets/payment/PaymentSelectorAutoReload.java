package io.parking.core.ui.widgets.payment;

import android.content.Context;
import android.util.AttributeSet;

/** The payment selector of the payment screen's auto-reload part (PaymentScreenBinding.autoReloadSelector). */
public class PaymentSelectorAutoReload extends PaymentSelector {
  public PaymentSelectorAutoReload(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
