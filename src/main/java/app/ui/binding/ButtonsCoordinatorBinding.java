/*
 * Holds typed references to the views of one layout whose root is a CoordinatorLayout: a spacer, a
 * card, three buttons, a floating action button and two side panels. inflate builds the view tree
 * from a layout resource and hands it to bind. bind looks up each child id in a fixed order, casts
 * each view to its expected widget type and passes them all to the private constructor. The fields
 * are final and set once, so callers can use them without null checks. If any lookup fails, no
 * binding is returned; a NullPointerException names the missing id instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ButtonsCoordinatorBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Private so callers reach the root only through getRoot; it is the same object bind received,
   * cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RelativeLayout leftPanel;

  @NonNull
  public final RelativeLayout rightPanel;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialButton tertiaryButton;

  @NonNull
  public final Space spacer;

  private ButtonsCoordinatorBinding(@NonNull CoordinatorLayout rootView, @NonNull Space spacer,
      @NonNull MaterialCardView cardView, @NonNull MaterialButton primaryButton,
      @NonNull MaterialButton secondaryButton, @NonNull FloatingActionButton fab,
      @NonNull RelativeLayout leftPanel, @NonNull RelativeLayout rightPanel,
      @NonNull MaterialButton tertiaryButton) {
    this.rootView = rootView;
    this.spacer = spacer;
    this.cardView = cardView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.fab = fab;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.tertiaryButton = tertiaryButton;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonsCoordinatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attach set to false lets parent supply the root's layout
    // parameters, and leaves attaching to the step below.
    View root = inflater.inflate(2131427576, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must then be non-null; with false, parent
      // may be null and the root stays detached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonsCoordinatorBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view is reported by its resource name.
    int id;
    // Every break leaves this labeled block with id still holding the lookup that just failed, so
    // the code after the block runs only on failure.
    missingId: {
      id = 2131231131;
      Space spacer = (Space) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = 2131231191;
      MaterialCardView cardView = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131231193;
      MaterialButton primaryButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131231194;
      MaterialButton secondaryButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131231476;
      FloatingActionButton fab = (FloatingActionButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = 2131231488;
      RelativeLayout leftPanel = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = 2131231489;
      RelativeLayout rightPanel = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = 2131231706;
      MaterialButton tertiaryButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a CoordinatorLayout; any other root type throws
      // ClassCastException here, after all eight children were found.
      return new ButtonsCoordinatorBinding((CoordinatorLayout) rootView, spacer, cardView,
          primaryButton, secondaryButton, fab, leftPanel, rightPanel, tertiaryButton);
    }
    // getResourceName turns the failed numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
