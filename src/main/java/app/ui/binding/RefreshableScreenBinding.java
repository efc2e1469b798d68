/*
 * Binds an already inflated screen with a RelativeLayout root. It combines direct views (a
 * LoadingButton, a NestedScrollView, a SwipeRefreshLayout and a MaterialToolbar) with three nested
 * bindings built from child containers. Callers inflate the layout themselves and pass the root to
 * bind, which checks seven ids in a fixed order and stops at the first one missing. Nested binds
 * run as each container is found, so SimpleTextRowBinding.bind has already run by the time a
 * missing scroll view is reported.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import io.parking.core.R;
import io.parking.core.ui.widgets.LoadingButton;

public final class RefreshableScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingButton submitButton;

  @NonNull
  public final SimpleTextRowBinding contentBinding;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ListScreenBinding2 emptyStateBinding;

  @NonNull
  public final PaymentDetailsBinding footerBinding;

  private RefreshableScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingButton submitButton, @NonNull SimpleTextRowBinding contentBinding,
      @NonNull NestedScrollView scrollView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull MaterialToolbar toolbar, @NonNull ListScreenBinding2 emptyStateBinding,
      @NonNull PaymentDetailsBinding footerBinding) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.contentBinding = contentBinding;
    this.scrollView = scrollView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.emptyStateBinding = emptyStateBinding;
    this.footerBinding = footerBinding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshableScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.submit_button;
      LoadingButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.content_container;
      // Found as a plain View because only SimpleTextRowBinding.bind needs its type. That call
      // comes after the null check, so it never receives null.
      View contentBinding = ViewBindings.findChildViewById(rootView, id);
      if (contentBinding == null) {
        break missingId;
      }
      SimpleTextRowBinding binding_contentBinding = SimpleTextRowBinding.bind(contentBinding);

      id = R.id.refresh_scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.room_swipe_refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.header_toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.list_container;
      View emptyStateBinding = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateBinding == null) {
        break missingId;
      }
      // This method has no catch, so an exception thrown inside any of the three nested binds
      // propagates unchanged.
      ListScreenBinding2 binding_emptyStateBinding = ListScreenBinding2.bind(emptyStateBinding);

      id = R.id.payment_container;
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      PaymentDetailsBinding binding_footerBinding = PaymentDetailsBinding.bind(footerBinding);

      // The root is cast to RelativeLayout only here, after all seven lookups pass. A root of
      // another type throws ClassCastException at this point.
      return new RefreshableScreenBinding((RelativeLayout) rootView, submitButton, binding_contentBinding,
          scrollView, refreshLayout, toolbar, binding_emptyStateBinding, binding_footerBinding);
    }
    // With refresh_scroll_view missing, for example, id still holds that id when the block breaks,
    // so the message names it rather than a later one such as header_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
