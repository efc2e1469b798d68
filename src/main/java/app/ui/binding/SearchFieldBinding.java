/*
 * Binds the search_field layout, rooted at a CardView, to a back button, a clear button, a
 * TextInputEditText and a LinearLayout. Both inflate overloads end in bind. bind finds the four
 * children by ID, casts the root, and throws a NullPointerException naming the first ID that is
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.parking.core.R;

public final class SearchFieldBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final TextInputEditText searchInput;

  private SearchFieldBinding(@NonNull CardView rootView, @NonNull ImageButton backButton,
      @NonNull LinearLayout contentLayout, @NonNull ImageButton clearButton,
      @NonNull TextInputEditText searchInput) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.contentLayout = contentLayout;
    this.clearButton = clearButton;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the view is created detached and without layout parameters
   * from any parent; nothing is added anywhere.
   */
  @NonNull
  public static SearchFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the CardView root that bind needs.
    // When attachToParent is true, addView is called on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.search_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run back, content, clear, input. For example, a layout missing only search_input
      // passes the first three lookups and then fails naming search_input.
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.search_content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.clear_button;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.search_input;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // The root is cast to CardView only after all four children are found; a root of another
      // type throws ClassCastException here.
      return new SearchFieldBinding((CardView) rootView, backButton, contentLayout, clearButton,
          searchInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
