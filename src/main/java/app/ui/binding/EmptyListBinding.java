/*
 * Binds a screen whose root is a CoordinatorLayout holding seventeen required children: a
 * RelativeLayout container, a header text, an EmptyViewRecyclerView list, images, progress bars,
 * AlphaButtons, texts and three ConstraintLayouts. inflate builds the tree from a fixed layout
 * resource, optionally attaches it, and hands the root to bind. bind checks every child in the
 * same order as the fields are declared. The first null result aborts the whole bind with a
 * NullPointerException naming that id, so a partly bound instance never exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import io.parking.core.R;

public final class EmptyListBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout container;

  @androidx.annotation.NonNull
  public final android.widget.TextView header;

  @androidx.annotation.NonNull
  public final io.parking.core.ui.widgets.EmptyViewRecyclerView list;

  @androidx.annotation.NonNull
  public final android.widget.ImageView icon1;

  @androidx.annotation.NonNull
  public final android.widget.ImageView icon2;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout card1;

  @androidx.annotation.NonNull
  public final io.parking.core.ui.widgets.AlphaButton actionButton;

  @androidx.annotation.NonNull
  public final android.widget.ProgressBar progress1;

  @androidx.annotation.NonNull
  public final android.widget.ImageView image;

  @androidx.annotation.NonNull
  public final android.widget.TextView title;

  @androidx.annotation.NonNull
  public final android.widget.TextView subtitle;

  @androidx.annotation.NonNull
  public final android.widget.TextView caption;

  @androidx.annotation.NonNull
  public final io.parking.core.ui.widgets.AlphaButton secondaryButton;

  @androidx.annotation.NonNull
  public final android.widget.ProgressBar progress2;

  @androidx.annotation.NonNull
  public final android.widget.TextView label;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout panel1;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout panel2;

  /**
   * Private; bind is the only caller and passes each of the seventeen views in field order after
   * checking it for null.
   */
  private EmptyListBinding(
      @androidx.annotation.NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
      @androidx.annotation.NonNull android.widget.RelativeLayout container,
      @androidx.annotation.NonNull android.widget.TextView header,
      @androidx.annotation.NonNull io.parking.core.ui.widgets.EmptyViewRecyclerView list,
      @androidx.annotation.NonNull android.widget.ImageView icon1,
      @androidx.annotation.NonNull android.widget.ImageView icon2,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout card1,
      @androidx.annotation.NonNull io.parking.core.ui.widgets.AlphaButton actionButton,
      @androidx.annotation.NonNull android.widget.ProgressBar progress1,
      @androidx.annotation.NonNull android.widget.ImageView image,
      @androidx.annotation.NonNull android.widget.TextView title,
      @androidx.annotation.NonNull android.widget.TextView subtitle,
      @androidx.annotation.NonNull android.widget.TextView caption,
      @androidx.annotation.NonNull io.parking.core.ui.widgets.AlphaButton secondaryButton,
      @androidx.annotation.NonNull android.widget.ProgressBar progress2,
      @androidx.annotation.NonNull android.widget.TextView label,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout panel1,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout panel2) {
    this.rootView = rootView;
    this.container = container;
    this.header = header;
    this.list = list;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.card1 = card1;
    this.actionButton = actionButton;
    this.progress1 = progress1;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
    this.caption = caption;
    this.secondaryButton = secondaryButton;
    this.progress2 = progress2;
    this.label = label;
    this.panel1 = panel1;
    this.panel2 = panel2;
  }

  /**
   * Returns the CoordinatorLayout stored at bind time, the same view inflate created or the caller
   * passed to bind.
   */
  @androidx.annotation.NonNull
  public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static EmptyListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent so it can build layout parameters but does not attach; a true
    // attachToParent with a null parent throws when addView is called.
    View root = inflater.inflate(2131427598, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception is thrown while the new
    // view is already in parent.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static EmptyListBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing child view breaks out to the shared error below.
    int id;
    // Each step sets id first and breaks out on null; e.g. if container and header exist but list
    // does not, id is R.id.list when control leaves the block and the later fourteen lookups never
    // run.
    missingId: {
      id = R.id.container;
      android.widget.RelativeLayout container = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header;
      android.widget.TextView header = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.list;
      // findChildViewById returns a generic result assigned without a check, so a view of another
      // class under this id fails with ClassCastException at this assignment, not with the
      // missing-view error.
      io.parking.core.ui.widgets.EmptyViewRecyclerView list = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // icon1, icon2 and image are all ImageViews and only their ids tell them apart, so swapped
      // ids in the layout would bind the wrong images without any error.
      id = R.id.icon1;
      android.widget.ImageView icon1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      android.widget.ImageView icon2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.card1;
      androidx.constraintlayout.widget.ConstraintLayout card1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.actionButton;
      // actionButton and secondaryButton share the AlphaButton type and are distinguished solely
      // by their ids.
      io.parking.core.ui.widgets.AlphaButton actionButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.progress1;
      android.widget.ProgressBar progress1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progress1 == null) {
        break missingId;
      }

      id = R.id.image;
      android.widget.ImageView image = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      android.widget.TextView title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      android.widget.TextView subtitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.caption;
      android.widget.TextView caption = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      io.parking.core.ui.widgets.AlphaButton secondaryButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.progress2;
      android.widget.ProgressBar progress2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progress2 == null) {
        break missingId;
      }

      id = R.id.label;
      android.widget.TextView label = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // panel1 and panel2 are the last two lookups, reached only when the other fifteen children
      // exist.
      id = R.id.panel1;
      androidx.constraintlayout.widget.ConstraintLayout panel1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (panel1 == null) {
        break missingId;
      }

      id = R.id.panel2;
      androidx.constraintlayout.widget.ConstraintLayout panel2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (panel2 == null) {
        break missingId;
      }

      // All seventeen children passed their checks; the root itself is checked only by this cast,
      // which throws ClassCastException for a root that is not a CoordinatorLayout.
      return new EmptyListBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView,
          container, header, list, icon1, icon2, card1, actionButton, progress1, image, title,
          subtitle, caption, secondaryButton, progress2, label, panel1, panel2);
    }
    // Reached only by a break; the resource name of the failing id forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
