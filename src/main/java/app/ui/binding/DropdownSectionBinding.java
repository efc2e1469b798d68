/*
 * Binds the phone section layout. bind looks up six required child views under a LinearLayout root
 * and passes them to the private constructor, which keeps them in final fields. If any view is
 * missing, binding stops with an exception naming its resource, so a caller never gets a
 * half-filled binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import io.parking.core.R;
import io.parking.core.ui.widgets.PhoneNumberEditText;

/** The profile's phone section: its label, the country button (flag and code) and the phone number input. */
public final class DropdownSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView phoneNumberLabel;

  @NonNull
  public final LinearLayout selectCountryButton;

  @NonNull
  public final ImageView countryButtonImage;

  @NonNull
  public final TextView countryLabel;

  @NonNull
  public final TextInputLayout countryLayout;

  @NonNull
  public final PhoneNumberEditText phoneNumberInput;

  /** The same input as [phoneNumberInput]. */
  @NonNull
  public final PhoneNumberEditText phoneInput;

  /**
   * Receives only views that bind has already found. phoneInput gets the very object passed as
   * phoneNumberInput, so a write through either field reaches the same widget.
   */
  private DropdownSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView phoneNumberLabel,
      @NonNull LinearLayout selectCountryButton, @NonNull ImageView countryButtonImage,
      @NonNull TextView countryLabel, @NonNull TextInputLayout countryLayout,
      @NonNull PhoneNumberEditText phoneNumberInput) {
    this.rootView = rootView;
    this.phoneNumberLabel = phoneNumberLabel;
    this.selectCountryButton = selectCountryButton;
    this.countryButtonImage = countryButtonImage;
    this.countryLabel = countryLabel;
    this.countryLayout = countryLayout;
    this.phoneNumberInput = phoneNumberInput;
    this.phoneInput = phoneNumberInput;
  }

  @NonNull
  public static DropdownSectionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. id is set
    // before each lookup, so after a break it still holds the id that was not found. With two
    // views missing, only the first in this order is reported, e.g. countryLabel rather than
    // phoneNumberInput.
    missingId: {
      id = R.id.phoneNumberLabel;
      TextView phoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLabel == null) {
        break missingId;
      }
      id = R.id.selectCountryButton;
      LinearLayout selectCountryButton = ViewBindings.findChildViewById(rootView, id);
      if (selectCountryButton == null) {
        break missingId;
      }
      id = R.id.countryButtonImage;
      ImageView countryButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (countryButtonImage == null) {
        break missingId;
      }
      id = R.id.countryLabel;
      TextView countryLabel = ViewBindings.findChildViewById(rootView, id);
      if (countryLabel == null) {
        break missingId;
      }
      id = R.id.countryLayout;
      TextInputLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }
      id = R.id.phoneNumberInput;
      PhoneNumberEditText phoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInput == null) {
        break missingId;
      }
      // Reached only when all six lookups succeed. The root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new DropdownSectionBinding((LinearLayout) rootView, phoneNumberLabel, selectCountryButton,
          countryButtonImage, countryLabel, countryLayout, phoneNumberInput);
    }
    // getResourceName turns the numeric id left by the break into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
