/*
 * Wraps the language screen's root and its RecyclerView of languages; bind casts the result of a
 * plain findViewById and passes it on without checking that the list was found.
 */
package io.parking.core.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import io.parking.core.R;

/** Binding of the language screen (view_language_selection): its list of languages. */
public final class ViewLanguageSelectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView languageList;

  private ViewLanguageSelectionBinding(@NonNull View rootView, @NonNull RecyclerView languageList) {
    this.rootView = rootView;
    this.languageList = languageList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLanguageSelectionBinding bind(@NonNull View rootView) {
    // The cast is checked at run time: a view with this id but of another type throws
    // ClassCastException.
    return new ViewLanguageSelectionBinding(rootView, (RecyclerView) rootView.findViewById(R.id.language_list));
  }
}
