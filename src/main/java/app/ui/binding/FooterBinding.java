package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of a list screen's footer (ListScreenBinding2's footer): its callers read only its root. */
public final class FooterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private FooterBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterBinding bind(@NonNull View rootView) {
    return new FooterBinding(rootView);
  }
}
