package io.parking.core.ui.widgets.payment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import display.DisplayType;
import io.parking.core.R;
import payment.PaymentMethod;

/**
 * The payment method a screen pays with: its icon and label (or a prompt while none is chosen) and a line the screen
 * sets under it. The screen opens the methods to choose from when it is tapped.
 */
public class PaymentSelector extends LinearLayout {
  private PaymentMethod paymentItem;
  private final ImageView icon;
  private final TextView title;

  public PaymentSelector(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    inflate(context, R.layout.payment_selector, this);
    icon = findViewById(R.id.payment_selector_icon);
    title = findViewById(R.id.payment_selector_title);
    setPaymentItem(null);
  }

  public PaymentMethod getPaymentItem() {
    return paymentItem;
  }

  public void setPaymentItem(PaymentMethod item) {
    paymentItem = item;
    icon.setImageDrawable(item == null ? null : item.getIcon(getContext()));
    icon.setVisibility(item == null ? View.GONE : View.VISIBLE);
    title.setText(item == null ? getContext().getString(R.string.payment_selector_empty)
        : item.getFormattedAmount(DisplayType.LONG, getContext()));
  }

  /** Whether the selector offers to change the method: [visibility] GONE where it cannot be changed. */
  public void setCaretVisibility(int visibility) {
    setEnabled(visibility == View.VISIBLE);
  }

  /** Shows [item]; [enabled] is whether it can be changed here. */
  public void setPaymentItem(PaymentMethod item, boolean enabled) {
    setPaymentItem(item);
    setEnabled(enabled);
  }
}
