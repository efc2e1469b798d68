/*
 * Wraps the views of a paging payment screen under a RelativeLayout root. bind looks up each
 * required child by id and builds nested bindings for two included sub-layouts. It throws a
 * NullPointerException naming the first id it cannot find. On success the private constructor
 * stores the views and nested bindings in final fields, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import io.parking.core.ui.widgets.LoadingButton;
import io.parking.core.ui.widgets.payment.PaymentSelector;

public final class PaymentPagerBinding implements androidx.viewbinding.ViewBinding {
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a view; its children are reached through that binding's own
   * fields.
   */
  public final LinearInfoBinding paymentFooter;

  public final ViewPager pager;

  public final LoadingButton continueButton;

  public final RelativeLayout contentLayout;

  public final WormDotsIndicator pageIndicator;

  public final PaymentSelector paymentSelector;

  public final AppBarBinding paymentHeader;

  public final TextView footerText;

  private PaymentPagerBinding(RelativeLayout rootView,
      LinearInfoBinding paymentFooter, ViewPager pager,
      LoadingButton continueButton, RelativeLayout contentLayout,
      WormDotsIndicator pageIndicator, PaymentSelector paymentSelector,
      AppBarBinding paymentHeader, TextView footerText) {
    this.rootView = rootView;
    this.paymentFooter = paymentFooter;
    this.pager = pager;
    this.continueButton = continueButton;
    this.contentLayout = contentLayout;
    this.pageIndicator = pageIndicator;
    this.paymentSelector = paymentSelector;
    this.paymentHeader = paymentHeader;
    this.footerText = footerText;
  }

  public static PaymentPagerBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = 2131230839;
      // Found as a plain View and handed to LinearInfoBinding.bind; anything that call throws
      // propagates unchanged, outside this method's missing-view message.
      View paymentFooter = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (paymentFooter == null) {
        break missingId;
      }
      LinearInfoBinding binding_paymentFooter = LinearInfoBinding.bind(paymentFooter);

      id = 2131230951;
      ViewPager pager = (ViewPager) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = 2131231000;
      LoadingButton continueButton = (LoadingButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // No lookup: the root itself is used, since findChildViewById would not match it. The cast
      // happens mid-sequence, so a root that is not a RelativeLayout throws ClassCastException
      // before the later lookups run.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = 2131231082;
      WormDotsIndicator pageIndicator = (WormDotsIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = 2131231581;
      PaymentSelector paymentSelector = (PaymentSelector) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (paymentSelector == null) {
        break missingId;
      }

      id = 2131231657;
      View paymentHeader = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (paymentHeader == null) {
        break missingId;
      }
      // Built only after the null check, so AppBarBinding.bind always receives a found view.
      AppBarBinding binding_paymentHeader = AppBarBinding.bind(paymentHeader);

      id = 2131231992;
      TextView footerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // contentLayout is passed twice, once as the root and once as its own field, so getRoot and
      // contentLayout refer to the same object.
      return new PaymentPagerBinding(contentLayout, binding_paymentFooter, pager,
          continueButton, contentLayout, pageIndicator, paymentSelector,
          binding_paymentHeader, footerText);
    }
    // Reached only through a break; id holds the last value assigned, for example 2131231082 if
    // the page indicator lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
