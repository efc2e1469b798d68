package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.parking.core.ui.widgets.AlphaButton;
import io.parking.core.ui.widgets.LoadingButton;
import io.parking.core.R;

public final class FormBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final DropdownSectionBinding dropdownSection;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final io.parking.core.ui.widgets.AlphaButton cancelButton;

  @NonNull
  public final LinearLayout footerRow;

  @NonNull
  public final io.parking.core.ui.widgets.LoadingButton submitButton;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final TextView privacyText;

  private FormBinding2(@NonNull RelativeLayout rootView, @NonNull LinearLayout firstRow,
      @NonNull LinearLayout secondRow, @NonNull TextInputEditText emailInput,
      @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText passwordInput,
      @NonNull TextInputLayout passwordLayout, @NonNull TextInputEditText phoneInput,
      @NonNull TextInputLayout phoneLayout, @NonNull DropdownSectionBinding dropdownSection,
      @NonNull TextView hintText, @NonNull TextView errorText, @NonNull AlphaButton cancelButton,
      @NonNull LinearLayout footerRow, @NonNull LoadingButton submitButton,
      @NonNull TextView linkText, @NonNull MaterialToolbar toolbar, @NonNull TextView termsText,
      @NonNull TextView privacyText) {
    this.rootView = rootView;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.dropdownSection = dropdownSection;
    this.hintText = hintText;
    this.errorText = errorText;
    this.cancelButton = cancelButton;
    this.footerRow = footerRow;
    this.submitButton = submitButton;
    this.linkText = linkText;
    this.toolbar = toolbar;
    this.termsText = termsText;
    this.privacyText = privacyText;
  }

  @NonNull
  public static FormBinding2 bind(@NonNull View rootView) {
    // A missing child view breaks out to the shared error below.
    int id;
    missingId: {
      id = R.id.first_row;
      LinearLayout firstRow = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.second_row;
      LinearLayout secondRow = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.email_input;
      TextInputEditText emailInput = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.password_input;
      TextInputEditText passwordInput = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.phone_input;
      TextInputEditText phoneInput = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      TextInputLayout phoneLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.dropdown_section;
      View dropdownSection = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dropdownSection == null) {
        break missingId;
      }
      DropdownSectionBinding binding_dropdownSection = DropdownSectionBinding.bind(dropdownSection);

      id = R.id.hint_text;
      TextView hintText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      AlphaButton cancelButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.footer_row;
      LinearLayout footerRow = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      id = R.id.submit_button;
      LoadingButton submitButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView linkText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.terms_text;
      TextView termsText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.privacy_text;
      TextView privacyText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      return new FormBinding2((RelativeLayout) rootView, firstRow, secondRow, emailInput,
          emailLayout, passwordInput, passwordLayout, phoneInput, phoneLayout,
          binding_dropdownSection, hintText, errorText, cancelButton, footerRow, submitButton,
          linkText, toolbar, termsText, privacyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
