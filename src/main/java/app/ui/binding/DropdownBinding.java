/*
 * Binds a dropdown layout with a RelativeLayout root: an AutoCompleteTextView, the TextInputLayout
 * around it and a helper TextView. inflate builds it from a fixed layout resource and passes the
 * root to bind. bind looks up the three children in order and either returns the holder or throws
 * a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import io.parking.core.R;

public final class DropdownBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.AutoCompleteTextView dropdown;

  @androidx.annotation.NonNull
  public final com.google.android.material.textfield.TextInputLayout dropdownLayout;

  @androidx.annotation.NonNull
  public final android.widget.TextView helperText;

  private DropdownBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
      @androidx.annotation.NonNull android.widget.AutoCompleteTextView dropdown,
      @androidx.annotation.NonNull com.google.android.material.textfield.TextInputLayout dropdownLayout,
      @androidx.annotation.NonNull android.widget.TextView helperText) {
    this.rootView = rootView;
    this.dropdown = dropdown;
    this.dropdownLayout = dropdownLayout;
    this.helperText = helperText;
  }

  @androidx.annotation.NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DropdownBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; when attachToParent is true it must be
    // non-null because addView is called on it.
    View root = inflater.inflate(2131427525, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DropdownBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing child view breaks out to the shared error below.
    int id;
    // dropdown is looked up before dropdownLayout, so if both are absent the error names dropdown.
    missingId: {
      id = R.id.dropdown;
      android.widget.AutoCompleteTextView dropdown = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dropdown == null) {
        break missingId;
      }

      id = R.id.dropdown_layout;
      com.google.android.material.textfield.TextInputLayout dropdownLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dropdownLayout == null) {
        break missingId;
      }

      id = R.id.helper_text;
      android.widget.TextView helperText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException even
      // though all three children were found.
      return new DropdownBinding((android.widget.RelativeLayout) rootView, dropdown, dropdownLayout,
          helperText);
    }
    // getResourceName turns the stored int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
