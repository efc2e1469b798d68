/*
 * Binds an already inflated screen rooted at a CoordinatorLayout. It holds header icons and a
 * toolbar, a phone number entry, three LinearLayout sections, a LoadingButton and the app's
 * AlphaButton. There is no inflate method: callers pass the root to bind. bind looks up fifteen
 * ids in a fixed order, builds a nested StatusToolbarListBinding once header_layout is found, and
 * throws NullPointerException naming the first missing id. Only after every check passes is the
 * root cast and the private constructor called.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;

import io.parking.core.R;
import io.parking.core.ui.widgets.AlphaButton;
import io.parking.core.ui.widgets.LoadingButton;
import io.parking.core.ui.widgets.PhoneNumberEditText;

public final class ToolbarFormBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found under the id button_list_empty, not an id matching the field name, so search by that id
   * when tracing this view in the layout.
   */
  @NonNull
  public final LoadingButton submitButton;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final ImageView trailingIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final StatusToolbarListBinding headerBinding;

  @NonNull
  public final AlphaButton actionButton;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final PhoneNumberEditText phoneInput;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final TextInputLayout phoneInputLayout;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Found under text_label, the same id CardTextBinding2 reads. Lookups run under the root passed
   * to bind, so each binding gets the view from its own layout.
   */
  @NonNull
  public final TextView footerText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final View dividerView;

  /**
   * Several parameters share types: two ImageViews, three TextViews and three LinearLayouts. A
   * swapped argument would still compile, so the call in bind must keep this order.
   */
  private ToolbarFormBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LoadingButton submitButton, @NonNull ImageView leadingIcon,
      @NonNull ImageView trailingIcon, @NonNull TextView titleText,
      @NonNull StatusToolbarListBinding headerBinding, @NonNull AlphaButton actionButton,
      @NonNull LinearLayout containerLayout, @NonNull PhoneNumberEditText phoneInput,
      @NonNull TextView phoneLabel, @NonNull TextInputLayout phoneInputLayout,
      @NonNull LinearLayout listLayout, @NonNull LinearLayout footerLayout,
      @NonNull TextView footerText, @NonNull MaterialToolbar toolbar, @NonNull View dividerView) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.titleText = titleText;
    this.headerBinding = headerBinding;
    this.actionButton = actionButton;
    this.containerLayout = containerLayout;
    this.phoneInput = phoneInput;
    this.phoneLabel = phoneLabel;
    this.phoneInputLayout = phoneInputLayout;
    this.listLayout = listLayout;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.toolbar = toolbar;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarFormBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button_list_empty;
      LoadingButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // icon_back and icon_call, like phone_input and phone_input_layout below, are ids
      // FrameLayoutBinding also reads. Only views under this root are considered here.
      id = R.id.icon_back;
      ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.icon_call;
      ImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = R.id.header_title_text_view;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.header_layout;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // This method catches nothing, so any exception from StatusToolbarListBinding.bind
      // propagates as is, before the remaining ids are checked.
      StatusToolbarListBinding binding_headerBinding = StatusToolbarListBinding.bind(headerBinding);

      id = R.id.add_payment_button;
      AlphaButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.add_payment_layout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.phone_input;
      PhoneNumberEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.phone_input_label;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.phone_input_layout;
      TextInputLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      id = R.id.list_layout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.text_label;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // header_toolbar is checked late in the sequence. A layout missing both it and an earlier id
      // such as list_layout reports list_layout.
      id = R.id.header_toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only here, once all fifteen lookups have passed; any
      // other root type throws ClassCastException.
      return new ToolbarFormBinding((CoordinatorLayout) rootView, submitButton, leadingIcon,
          trailingIcon, titleText, binding_headerBinding, actionButton, containerLayout, phoneInput,
          phoneLabel, phoneInputLayout, listLayout, footerLayout, footerText, toolbar, dividerView
          );
    }
    // Runs only on the failure path, so resource names are resolved only when a bind fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
