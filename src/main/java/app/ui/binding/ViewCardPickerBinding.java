/*
 * Binds the card picker layout: a LinearLayout root holding a RecyclerView, a header view and a
 * footer view. inflate always adds the new root to parent before building the binding. The
 * constructor resolves the three children with findViewById, which searches the whole subtree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.parking.core.R;

public final class ViewCardPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View header;

  @NonNull
  public final View footer;

  private ViewCardPickerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.recyclerView = rootView.findViewById(R.id.recyclerView);
    this.header = rootView.findViewById(R.id.header);
    this.footer = rootView.findViewById(R.id.footer);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardPickerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    View root = inflater.inflate(R.layout.view_card_picker, parent, false);
    // The root is attached here unconditionally, so callers must not add it to parent a second
    // time.
    parent.addView(root);
    return new ViewCardPickerBinding((LinearLayout) root);
  }
}
