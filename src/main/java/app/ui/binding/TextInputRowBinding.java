/*
 * Binds the text_input_row layout, rooted at a RelativeLayout, to a Material TextInputEditText,
 * its TextInputLayout and a helper TextView. inflate builds the view and then calls bind. bind
 * checks the three ids in order and, on the first missing one, throws NullPointerException naming
 * it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.parking.core.R;

public final class TextInputRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText textInput;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextView helperText;

  private TextInputRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText textInput, @NonNull TextInputLayout textInputLayout,
      @NonNull TextView helperText) {
    this.rootView = rootView;
    this.textInput = textInput;
    this.textInputLayout = textInputLayout;
    this.helperText = helperText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, inflate would return parent. Passing false keeps parent's layout
    // params while handing bind the inflated row itself, and addView attaches it afterwards when
    // asked.
    View root = inflater.inflate(R.layout.text_input_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The edit text is checked before its layout, so if both are missing the message names
      // signup_name_input.
      id = R.id.signup_name_input;
      TextInputEditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      // textInput and textInputLayout are located independently under the root; nothing in bind
      // requires one to be a child of the other.
      id = R.id.signup_name_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.helper_text;
      TextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three views are found; another root type
      // throws ClassCastException here.
      return new TextInputRowBinding((RelativeLayout) rootView, textInput, textInputLayout,
          helperText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
