/*
 * Binds an inflated payment screen to typed fields. bind looks up nine required child views under
 * the given root by resource ID, in a fixed order. If any lookup fails, it throws an error naming
 * the first missing view; otherwise it builds an immutable holder for those views and the root.
 * Callers inflate the layout first and then pass its root to bind; getRoot hands that same root
 * back.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.MaterialToolbar;
import com.sylatix.sonic.widget.SonicView;
import com.visa.SensoryBrandingView;

import io.parking.core.ui.widgets.LoadingButton;
import io.parking.core.ui.widgets.fees.FeeView;
import io.parking.core.ui.widgets.payment.PaymentSelector;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, which checks every lookup first, so every field is non-null from
 * construction on.
 */
public final class PaymentScreenBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingButton loadingButton;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final FeeView feeView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final SonicView sonicView;

  @NonNull
  public final PaymentSelector paymentSelector;

  @NonNull
  public final SensoryBrandingView brandingView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so no binding can be built with unchecked or null views.
   */
  private PaymentScreenBinding2(@NonNull RelativeLayout rootView,
      @NonNull LoadingButton loadingButton, @NonNull RelativeLayout contentLayout,
      @NonNull VideoView videoView, @NonNull FeeView feeView, @NonNull TextView amountText,
      @NonNull SonicView sonicView, @NonNull PaymentSelector paymentSelector,
      @NonNull SensoryBrandingView brandingView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.loadingButton = loadingButton;
    this.contentLayout = contentLayout;
    this.videoView = videoView;
    this.feeView = feeView;
    this.amountText = amountText;
    this.sonicView = sonicView;
    this.paymentSelector = paymentSelector;
    this.brandingView = brandingView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static PaymentScreenBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Any null lookup breaks out of this labeled block, skipping the return, so control reaches
    // the throw with id still holding the failed lookup's value. For example, if the FeeView
    // lookup returns null, id holds the fourth ID and the three views already found are dropped.
    missingId: {
      id = 2131231000;
      LoadingButton loadingButton = ViewBindings.findChildViewById(rootView, id);
      if (loadingButton == null) {
        break missingId;
      }

      id = 2131231070;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131231071;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = 2131231183;
      FeeView feeView = ViewBindings.findChildViewById(rootView, id);
      if (feeView == null) {
        break missingId;
      }

      id = 2131231192;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = 2131231402;
      SonicView sonicView = ViewBindings.findChildViewById(rootView, id);
      if (sonicView == null) {
        break missingId;
      }

      id = 2131231581;
      PaymentSelector paymentSelector = ViewBindings.findChildViewById(rootView, id);
      if (paymentSelector == null) {
        break missingId;
      }

      id = 2131231734;
      SensoryBrandingView brandingView = ViewBindings.findChildViewById(rootView, id);
      if (brandingView == null) {
        break missingId;
      }

      id = 2131231893;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new PaymentScreenBinding2((RelativeLayout) rootView, loadingButton, contentLayout,
          videoView, feeView, amountText, sonicView, paymentSelector, brandingView, toolbar);
    }
    // getResourceName gives the ID's full package:type/entry name, so the message names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public RelativeLayout getRoot() {
    // This is the view passed to bind, not contentLayout, even though both are RelativeLayouts.
    return rootView;
  }
}
