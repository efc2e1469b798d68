package io.parking.core.ui.widgets.payment;

import android.content.Context;
import android.util.AttributeSet;

/** The payment selector of the payment screen's open-session part (PaymentScreenBinding.openSessionSelector). */
public class PaymentSelectorOpenSession extends PaymentSelector {
  public PaymentSelectorOpenSession(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
