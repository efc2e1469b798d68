package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of a list screen's search bar (ListScreenBinding2's searchBar): its callers read only its root. */
public final class SearchBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Private; instances come from bind.
   */
  private SearchBarBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Does no lookup and never throws; whatever view is passed becomes the root.
   */
  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    return new SearchBarBinding(rootView);
  }
}
