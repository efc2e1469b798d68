/*
 * Binds the linear_panel layout, whose root is a LinearLayout, to typed fields. Six of these
 * fields are nested bindings: five come from passing a located child view to TwoTextBinding2.bind
 * and one from ButtonTextBinding.bind. bind walks the ids in a fixed order, stops at the first
 * missing one and reports its resource name. Each nested bind runs as soon as its child is found,
 * so a later missing id is reported only after the earlier nested binds have run. Both inflate
 * overloads end in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.parking.core.R;

public final class LinearPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ButtonTextBinding leftBinding;

  @NonNull
  public final TwoTextBinding2 item1Binding;

  @NonNull
  public final TwoTextBinding2 item2Binding;

  @NonNull
  public final TwoTextBinding2 item3Binding;

  /**
   * Not found by id: bind sets it to the root cast to LinearLayout, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout wrapperLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TwoTextBinding2 item4Binding;

  @NonNull
  public final TwoTextBinding2 item5Binding;

  private LinearPanelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull ButtonTextBinding leftBinding,
      @NonNull TwoTextBinding2 item1Binding, @NonNull TwoTextBinding2 item2Binding,
      @NonNull TwoTextBinding2 item3Binding, @NonNull LinearLayout wrapperLayout,
      @NonNull TextView titleText, @NonNull AppCompatImageView iconView,
      @NonNull TwoTextBinding2 item4Binding, @NonNull TwoTextBinding2 item5Binding) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.leftBinding = leftBinding;
    this.item1Binding = item1Binding;
    this.item2Binding = item2Binding;
    this.item3Binding = item3Binding;
    this.wrapperLayout = wrapperLayout;
    this.titleText = titleText;
    this.iconView = iconView;
    this.item4Binding = item4Binding;
    this.item5Binding = item5Binding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With null and false, the view is created with no parent, so it gets no layout params from
    // one and is not attached. The caller places it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new view itself rather than parent.
    // Attaching, when asked, happens through addView.
    View root = inflater.inflate(R.layout.linear_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearPanelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.hint_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.image_container;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.left_binding;
      // Looked up as a plain View because the field stores a binding rather than the view. The
      // binding is built on the next step, only after the null check, so it never receives null.
      View leftBinding = ViewBindings.findChildViewById(rootView, id);
      if (leftBinding == null) {
        break missingId;
      }
      // This method catches nothing, so any exception from ButtonTextBinding.bind propagates as is
      // instead of being reported with this method's missing-id message.
      ButtonTextBinding binding_leftBinding = ButtonTextBinding.bind(leftBinding);

      id = R.id.item_first;
      View item1Binding = ViewBindings.findChildViewById(rootView, id);
      if (item1Binding == null) {
        break missingId;
      }
      // item1 to item5 all use TwoTextBinding2, but each is a separate child with its own id, so
      // each field wraps its own view.
      TwoTextBinding2 binding_item1Binding = TwoTextBinding2.bind(item1Binding);

      id = R.id.item_second;
      View item2Binding = ViewBindings.findChildViewById(rootView, id);
      if (item2Binding == null) {
        break missingId;
      }
      TwoTextBinding2 binding_item2Binding = TwoTextBinding2.bind(item2Binding);

      id = R.id.item_third;
      View item3Binding = ViewBindings.findChildViewById(rootView, id);
      if (item3Binding == null) {
        break missingId;
      }
      TwoTextBinding2 binding_item3Binding = TwoTextBinding2.bind(item3Binding);

      LinearLayout wrapperLayout = (LinearLayout) rootView;

      id = R.id.panel_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.image_view;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.item_fourth;
      View item4Binding = ViewBindings.findChildViewById(rootView, id);
      if (item4Binding == null) {
        break missingId;
      }
      TwoTextBinding2 binding_item4Binding = TwoTextBinding2.bind(item4Binding);

      id = R.id.item_fifth;
      View item5Binding = ViewBindings.findChildViewById(rootView, id);
      if (item5Binding == null) {
        break missingId;
      }
      TwoTextBinding2 binding_item5Binding = TwoTextBinding2.bind(item5Binding);

      // The root is cast once more for rootView, so rootView and wrapperLayout hold the same
      // object.
      return new LinearPanelBinding((LinearLayout) rootView, headerLayout, contentLayout,
          binding_leftBinding, binding_item1Binding, binding_item2Binding, binding_item3Binding,
          wrapperLayout, titleText, iconView, binding_item4Binding, binding_item5Binding);
    }
    // Reached only through break, with id holding the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
