/*
 * Holds typed references to the views of the SMS settings layout so callers skip repeated lookups.
 * inflate creates the layout from R.layout.sms_settings and passes the root to bind. bind looks up
 * each of the eleven required children by id, then either builds the binding or throws an
 * exception naming the first id it could not find. All fields are final and set once in the
 * private constructor, so a binding always matches one view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.parking.core.R;
import io.parking.core.ui.widgets.PhoneNumberEditText;

/** The SMS settings screen's views: country flag button, phone number, the two SMS switches, cancel and save. */
public final class SmsSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final LinearLayout selectCountryLayout;

  @NonNull
  public final ImageView countryButtonImage;

  @NonNull
  public final PhoneNumberEditText phoneNumberEditText;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final View divider;

  @NonNull
  public final SwitchCompat swReceipts;

  @NonNull
  public final SwitchCompat swReminders;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ProgressBar progressBar;

  private SmsSettingsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout containerLayout,
      @NonNull LinearLayout selectCountryLayout, @NonNull ImageView countryButtonImage,
      @NonNull PhoneNumberEditText phoneNumberEditText, @NonNull ImageView clearButton,
      @NonNull View divider, @NonNull SwitchCompat swReceipts, @NonNull SwitchCompat swReminders,
      @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    // contentFrame is not looked up as a child: it is the root itself, so both fields point to the
    // same FrameLayout.
    this.contentFrame = rootView;
    this.containerLayout = containerLayout;
    this.selectCountryLayout = selectCountryLayout;
    this.countryButtonImage = countryButtonImage;
    this.phoneNumberEditText = phoneNumberEditText;
    this.clearButton = clearButton;
    this.divider = divider;
    this.swReceipts = swReceipts;
    this.swReminders = swReminders;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets parent supply the layout params, while
    // the check below decides whether to attach.
    View root = inflater.inflate(R.layout.sms_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is reassigned
    // before every lookup, so after a break it still holds the id that was not found; for example,
    // a layout without sw_reminders leaves id at R.id.sw_reminders.
    missingId: {
      id = R.id.container_layout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.select_country_layout;
      LinearLayout selectCountryLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectCountryLayout == null) {
        break missingId;
      }

      id = R.id.country_button_image;
      ImageView countryButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (countryButtonImage == null) {
        break missingId;
      }

      id = R.id.phone_number_edit_text;
      PhoneNumberEditText phoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEditText == null) {
        break missingId;
      }

      id = R.id.clear_button;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.sw_receipts;
      SwitchCompat swReceipts = ViewBindings.findChildViewById(rootView, id);
      if (swReceipts == null) {
        break missingId;
      }

      id = R.id.sw_reminders;
      SwitchCompat swReminders = ViewBindings.findChildViewById(rootView, id);
      if (swReminders == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout's root to be a
      // FrameLayout and throws ClassCastException otherwise.
      return new SmsSettingsBinding((FrameLayout) rootView, containerLayout, selectCountryLayout,
          countryButtonImage, phoneNumberEditText, clearButton, divider, swReceipts, swReminders,
          btnCancel, btnConfirm, progressBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
