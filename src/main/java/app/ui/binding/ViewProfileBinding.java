/*
 * Binds a profile form whose root is a RelativeLayout: three text inputs with their
 * TextInputLayouts, a nested DropdownSectionBinding for an included section, three info texts, a
 * removal Button, a LoadingButton, a link text and a MaterialToolbar. bind looks up fourteen
 * children in a fixed order, building the nested binding as soon as its view is found. It throws a
 * NullPointerException naming the first missing id. Only bind is provided, so the caller inflates
 * the layout and passes its root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.parking.core.ui.widgets.LoadingButton;
import io.parking.core.R;

public final class ViewProfileBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  /**
   * Holds the binding built from the included dropdown section, not the section's root view.
   */
  @NonNull
  public final DropdownSectionBinding dropdownSection;

  @NonNull
  public final TextView profileInfoText;

  @NonNull
  public final TextView profileInfoRequiredText;

  @NonNull
  public final TextView saveInfo;

  @NonNull
  public final Button removeAccountButton;

  /**
   * Declared as the project's LoadingButton, unlike the plain Button of removeAccountButton; the
   * view under R.id.submitButton must be of that class.
   */
  @NonNull
  public final io.parking.core.ui.widgets.LoadingButton submitButton;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private; bind is the only caller and supplies the root plus fourteen checked views in field
   * order.
   */
  private ViewProfileBinding(@NonNull RelativeLayout rootView, @NonNull TextInputEditText emailInput,
      @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText passwordInput,
      @NonNull TextInputLayout passwordLayout, @NonNull TextInputEditText phoneInput,
      @NonNull TextInputLayout phoneLayout, @NonNull DropdownSectionBinding dropdownSection,
      @NonNull TextView profileInfoText, @NonNull TextView profileInfoRequiredText,
      @NonNull TextView saveInfo, @NonNull Button removeAccountButton, @NonNull LoadingButton submitButton,
      @NonNull TextView linkText, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.dropdownSection = dropdownSection;
    this.profileInfoText = profileInfoText;
    this.profileInfoRequiredText = profileInfoRequiredText;
    this.saveInfo = saveInfo;
    this.removeAccountButton = removeAccountButton;
    this.submitButton = submitButton;
    this.linkText = linkText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ViewProfileBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the shared error below.
    int id;
    // Each lookup assigns id first, so with emailInput and emailLayout present but the firstName
    // view absent, the exception names firstName and the eleven lookups after it are skipped.
    missingId: {
      id = R.id.emailInput;
      // findChildViewById returns null when no view with this id is under rootView; a view of
      // another class under the id fails at this assignment with ClassCastException instead.
      TextInputEditText emailInput = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      TextInputLayout emailLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      // the first name
      id = R.id.firstName;
      TextInputEditText passwordInput = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.firstNameLayout;
      TextInputLayout passwordLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      // the last name
      id = R.id.lastName;
      TextInputEditText phoneInput = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.lastNameLayout;
      TextInputLayout phoneLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.dropdown_section;
      View dropdownSection = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dropdownSection == null) {
        break missingId;
      }
      // The included section is bound immediately, so its binding exists before profileInfoText
      // and later children are checked; if a later lookup fails, this nested binding is dropped
      // along with the other partial results.
      DropdownSectionBinding binding_dropdownSection = DropdownSectionBinding.bind(dropdownSection);

      id = R.id.profileInfoText;
      TextView profileInfoText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (profileInfoText == null) {
        break missingId;
      }

      id = R.id.profileInfoRequiredText;
      TextView profileInfoRequiredText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (profileInfoRequiredText == null) {
        break missingId;
      }

      id = R.id.saveInfo;
      TextView saveInfo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (saveInfo == null) {
        break missingId;
      }

      id = R.id.removeAccountButton;
      Button removeAccountButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (removeAccountButton == null) {
        break missingId;
      }

      id = R.id.submitButton;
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

      // Arguments follow the constructor's parameter order; the root must be a RelativeLayout or
      // this cast throws ClassCastException after all fourteen lookups succeeded.
      return new ViewProfileBinding((RelativeLayout) rootView, emailInput, emailLayout, passwordInput,
          passwordLayout, phoneInput, phoneLayout, binding_dropdownSection, profileInfoText,
          profileInfoRequiredText, saveInfo, removeAccountButton, submitButton, linkText, toolbar);
    }
    // Reached only through a break; getResourceName converts the failing int id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the RelativeLayout that bind received as its root.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
