package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of a card's extra-info row (CardItemBinding7's extra_info): its callers read only its root. */
public final class ExtraInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ExtraInfoBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtraInfoBinding bind(@NonNull View rootView) {
    return new ExtraInfoBinding(rootView);
  }
}
