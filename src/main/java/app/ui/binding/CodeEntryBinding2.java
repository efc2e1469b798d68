/*
 * Binds a code-entry layout: a RelativeLayout root with a CodeImageView and a hint TextView. Both
 * inflate overloads end in bind, which checks that the two children exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.parking.core.ui.widgets.codeentry.CodeImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CodeEntryBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CodeImageView codeImage;

  @NonNull
  public final TextView hintText;

  private CodeEntryBinding2(@NonNull RelativeLayout rootView, @NonNull CodeImageView codeImage,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.codeImage = codeImage;
    this.hintText = hintText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CodeEntryBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no parent-derived layout params and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CodeEntryBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent given here shapes the layout params only; attaching happens through addView
    // below.
    View root = inflater.inflate(2131427512, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CodeEntryBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // codeImage is looked up first, so if both views are missing the error names the image, not
    // the hint.
    missingId: {
      id = 2131230989;
      CodeImageView codeImage = ViewBindings.findChildViewById(rootView, id);
      if (codeImage == null) {
        break missingId;
      }

      id = 2131230990;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new CodeEntryBinding2((RelativeLayout) rootView, codeImage, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
