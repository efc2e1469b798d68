/*
 * Binds the PIN entry layout, whose eight required children bind checks before building the
 * binding. inflate creates the fragment_code_entry layout, optionally adds it to a parent, then
 * hands the root to bind. bind first verifies every id in order and then looks each view up again
 * to cast it into the typed constructor. Field names differ from the layout ids: for example,
 * heading is title_text and verifyButton is submit_button.
 */
package io.parking.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import io.parking.core.R;
import io.parking.core.ui.widgets.AlphaButton;
import io.parking.core.ui.widgets.LoadingButton;
import io.parking.core.ui.widgets.codeentry.CodeField;

/**
 * Binding of the PIN screen (fragment_code_entry, the code entry layout): the code cells with the
 * hidden field that takes the digits, heading, subtitle, error text, reset and verify buttons.
 */
public final class ViewPinEntryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CodeField codeView;

  @NonNull
  public final EditText editPinHidden;

  @NonNull
  public final TextView heading;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final AlphaButton resetButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LoadingButton verifyButton;

  private ViewPinEntryBinding(@NonNull View rootView, @NonNull CodeField codeView,
      @NonNull EditText editPinHidden, @NonNull TextView heading, @NonNull TextView subtitle,
      @NonNull AlphaButton resetButton, @NonNull TextView errorText,
      @NonNull MaterialToolbar toolbar, @NonNull LoadingButton verifyButton) {
    this.rootView = rootView;
    this.codeView = codeView;
    this.editPinHidden = editPinHidden;
    this.heading = heading;
    this.subtitle = subtitle;
    this.resetButton = resetButton;
    this.errorText = errorText;
    this.toolbar = toolbar;
    this.verifyButton = verifyButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPinEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, and
    // bind needs that root to search from; the addView below then does the attaching.
    View root = inflater.inflate(R.layout.fragment_code_entry, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPinEntryBinding bind(@NonNull View rootView) {
    // The order matters only for the message, since the first missing id in this list is the one
    // reported. Example: with edit_text and toolbar both absent, the loop throws at edit_text.
    int[] ids = {R.id.code_field, R.id.edit_text, R.id.title_text, R.id.subtitle_text,
        R.id.action_button, R.id.message_text, R.id.toolbar, R.id.submit_button};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
      }
    }
    // Each view is found again because the check loop kept no results. The casts follow the
    // constructor's parameter order, so action_button becomes resetButton and message_text becomes
    // errorText.
    return new ViewPinEntryBinding(rootView,
        (CodeField) rootView.findViewById(R.id.code_field),
        (EditText) rootView.findViewById(R.id.edit_text),
        (TextView) rootView.findViewById(R.id.title_text),
        (TextView) rootView.findViewById(R.id.subtitle_text),
        (AlphaButton) rootView.findViewById(R.id.action_button),
        (TextView) rootView.findViewById(R.id.message_text),
        (MaterialToolbar) rootView.findViewById(R.id.toolbar),
        (LoadingButton) rootView.findViewById(R.id.submit_button));
  }
}
