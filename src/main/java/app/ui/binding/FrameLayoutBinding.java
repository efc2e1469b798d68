/*
 * Binds the frame_layout layout to typed fields: buttons, icons, five guidelines, titles, labels,
 * switches, a phone input with its layout and a progress bar, all required. bind looks up
 * twenty-four ids under the given root in a fixed order and stops at the first one absent. It then
 * throws a NullPointerException naming that id's resource. Only when every lookup succeeds does it
 * call the private constructor. inflate produces the view and hands it to bind, so both entry
 * points share the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import io.parking.core.R;
import io.parking.core.ui.widgets.PhoneNumberEditText;

public final class FrameLayoutBinding implements ViewBinding {
  /**
   * This is the same object as contentFrame. It stays private and is exposed through getRoot, the
   * single method the ViewBinding interface declares.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView secondIcon;

  /**
   * Not looked up by id: bind fills it with the root cast to FrameLayout, so it always equals
   * getRoot().
   */
  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Each of the five Guideline fields is required. Their place in bind's lookup order decides
   * which id is reported when several are missing.
   */
  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final PhoneNumberEditText phoneInput;

  @NonNull
  public final TextInputLayout phoneInputLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout panelLayout;

  @NonNull
  public final SwitchCompat firstSwitch;

  @NonNull
  public final SwitchCompat secondSwitch;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  private FrameLayoutBinding(@NonNull FrameLayout rootView, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull ImageView firstIcon, @NonNull View divider,
      @NonNull ImageView secondIcon, @NonNull FrameLayout contentFrame,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineTop,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineCenter, @NonNull ImageView arrowIcon, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull LinearLayout containerLayout,
      @NonNull PhoneNumberEditText phoneInput, @NonNull TextInputLayout phoneInputLayout,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout panelLayout,
      @NonNull SwitchCompat firstSwitch, @NonNull SwitchCompat secondSwitch,
      @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull TextView thirdLabel,
      @NonNull TextView fourthLabel) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstIcon = firstIcon;
    this.divider = divider;
    this.secondIcon = secondIcon;
    this.contentFrame = contentFrame;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.guidelineEnd = guidelineEnd;
    this.guidelineBottom = guidelineBottom;
    this.guidelineCenter = guidelineCenter;
    this.arrowIcon = arrowIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.containerLayout = containerLayout;
    this.phoneInput = phoneInput;
    this.phoneInputLayout = phoneInputLayout;
    this.progressBar = progressBar;
    this.panelLayout = panelLayout;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   * With attachToParent false, parent may be null and the view is returned unattached.
   */
  @NonNull
  public static FrameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot true would make inflate return parent instead of the new view. Passing
    // false and calling addView afterwards keeps parent's layout params while bind still receives
    // the inflated root.
    View root = inflater.inflate(R.layout.frame_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block gives every check one shared failure path. Each step stores its id before
    // looking it up, so after break, id names exactly the view not found. For example, with
    // button_second and divider both absent, the break happens at button_second and that name is
    // reported.
    missingId: {
      id = R.id.button_first;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.button_second;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.icon_back;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon_call;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      // contentFrame comes from the root rather than a child lookup, so no id is assigned or
      // checked at this step. A root that is not a FrameLayout throws ClassCastException here.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = R.id.startGuideline;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.bottomGuideline;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.centerGuideline;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.icon_arrow;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.container_layout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.phone_input;
      // findChildViewById is generic, so the cast to the app's PhoneNumberEditText happens at this
      // assignment. A view with this id of another class fails here with ClassCastException, not
      // with the missing-id message.
      PhoneNumberEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.phone_input_layout;
      TextInputLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.panel_layout;
      LinearLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = R.id.first_switch;
      SwitchCompat firstSwitch = ViewBindings.findChildViewById(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = R.id.second_switch;
      SwitchCompat secondSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = R.id.first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.third_label;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.fourth_label;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      // The root is cast to FrameLayout again for rootView, so rootView and contentFrame receive
      // the same object.
      return new FrameLayoutBinding((FrameLayout) rootView, firstButton, secondButton, firstIcon,
          divider, secondIcon, contentFrame, guidelineStart, guidelineTop, guidelineEnd,
          guidelineBottom, guidelineCenter, arrowIcon, titleText, subtitleText, containerLayout,
          phoneInput, phoneInputLayout, progressBar, panelLayout, firstSwitch, secondSwitch,
          firstLabel, secondLabel, thirdLabel, fourthLabel);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It runs
    // only on the failure path, so a successful bind never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
