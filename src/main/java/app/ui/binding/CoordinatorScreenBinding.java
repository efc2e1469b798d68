/*
 * Binds a list screen rooted at a CoordinatorLayout. It exposes a toolbar and title text, header
 * and content LinearLayouts, a SwipeRefreshLayout, a RecyclerView, an overlay FrameLayout, and an
 * included header wrapped by ListHeaderBinding. bind finds each child by ID and builds the nested
 * binding from the included view as soon as that view is found. It throws a NullPointerException
 * naming the first missing ID. The layout must be inflated by the caller, since only bind is
 * offered.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.parking.core.R;

public final class CoordinatorScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * Holds the nested binding that ListHeaderBinding.bind builds from the view under
   * R.id.list_header, not the raw view.
   */
  @NonNull
  public final ListHeaderBinding listHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout overlayLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialToolbar toolbar;

  private CoordinatorScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout headerLayout,
      @NonNull ListHeaderBinding listHeader, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout overlayLayout, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView titleText, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.listHeader = listHeader;
    this.recyclerView = recyclerView;
    this.overlayLayout = overlayLayout;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each R.id constant must match the layout's ID exactly. This screen mixes snake_case IDs
      // such as screen_content_layout with camelCase ones such as overlayLayout and refreshLayout.
      id = R.id.screen_content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.items_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.overlayLayout;
      FrameLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      // list_header is the fifth lookup; a null here breaks out before ListHeaderBinding.bind is
      // ever called.
      id = R.id.list_header;
      View listHeader = ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }
      // The nested bind runs before refreshLayout, title and toolbar are checked, so anything it
      // throws comes out ahead of those later lookups.
      ListHeaderBinding binding_listHeader = ListHeaderBinding.bind(listHeader);

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.screen_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast comes after all seven lookups, so a root that is not a CoordinatorLayout
      // surfaces as ClassCastException only when every child is present.
      return new CoordinatorScreenBinding((CoordinatorLayout) rootView, contentLayout, headerLayout,
          binding_listHeader, recyclerView, overlayLayout, refreshLayout, titleText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
