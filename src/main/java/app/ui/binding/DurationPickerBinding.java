/*
 * Binds the duration picker. inflate creates the duration_picker layout, and the constructor finds
 * the hours and minutes counters, binding each through DurationCounterBinding, along with the
 * shortcut picker.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.parking.core.R;
import io.parking.core.ui.widgets.picker.shortcut.V3ShortcutPicker;

public final class DurationPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DurationCounterBinding hoursCounter;

  @NonNull
  public final DurationCounterBinding minutesCounter;

  @NonNull
  public final V3ShortcutPicker shortcutPicker;

  private DurationPickerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Each counter view must be a LinearLayout, since DurationCounterBinding.bind casts it.
    this.hoursCounter = DurationCounterBinding.bind(rootView.findViewById(R.id.hoursCounter));
    this.minutesCounter = DurationCounterBinding.bind(rootView.findViewById(R.id.minutesCounter));
    this.shortcutPicker = rootView.findViewById(R.id.shortcutPicker);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DurationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes inflate return the layout's own root rather than parent, while
    // parent still supplies layout params. Attaching to parent is then done by hand.
    View root = inflater.inflate(R.layout.duration_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new DurationPickerBinding((LinearLayout) root);
  }
}
