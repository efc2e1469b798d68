/*
 * Binds one duration counter row. The constructor finds the frame, the decrease and increase
 * buttons with their images, and the value and label texts by id under the given LinearLayout
 * root. bind only casts the root and delegates to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.parking.core.R;

public final class DurationCounterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View counterFrame;

  @NonNull
  public final View decreaseButton;

  @NonNull
  public final ImageView decreaseImage;

  @NonNull
  public final View increaseButton;

  @NonNull
  public final ImageView increaseImage;

  @NonNull
  public final TextView value;

  @NonNull
  public final TextView label;

  /**
   * findViewById searches only this root and its descendants. That is what lets the duration
   * picker hold two counters whose children share the same ids, each binding resolving its own
   * copies.
   */
  private DurationCounterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.counterFrame = rootView.findViewById(R.id.counterFrame);
    this.decreaseButton = rootView.findViewById(R.id.decreaseButton);
    this.decreaseImage = rootView.findViewById(R.id.decreaseImage);
    this.increaseButton = rootView.findViewById(R.id.increaseButton);
    this.increaseImage = rootView.findViewById(R.id.increaseImage);
    this.value = rootView.findViewById(R.id.counterValue);
    this.label = rootView.findViewById(R.id.counterLabel);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DurationCounterBinding bind(@NonNull View rootView) {
    return new DurationCounterBinding((LinearLayout) rootView);
  }
}
