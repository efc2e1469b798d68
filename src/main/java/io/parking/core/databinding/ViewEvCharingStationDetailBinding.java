/*
 * Binds the EV charging station detail layout. bind looks up five required children one by one
 * inside a labeled block, returns the binding once all are found, and otherwise throws naming the
 * first id that was absent. The list header is an included layout, so it is wrapped in its own
 * ListHeaderBinding rather than kept as a raw View.
 */
package io.parking.core.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ListHeaderBinding;
import com.google.android.material.appbar.MaterialToolbar;

import io.parking.core.R;

/** Binding of view_ev_charing_station_detail: toolbar, title, the connectors' header and their list. */
public final class ViewEvCharingStationDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ListHeaderBinding listHeader;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewEvCharingStationDetailBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar,
      @NonNull TextView titleText, @NonNull ListHeaderBinding listHeader, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.listHeader = listHeader;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEvCharingStationDetailBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails and breaks out, id still holds the
    // missing one. Example: if toolbar and title_text are found but list_header is not, the break
    // leaves id as R.id.list_header and the message names that entry.
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.list_header;
      // Kept as a plain View at first; it is converted with ListHeaderBinding.bind only once every
      // other view has been found.
      View listHeader = ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }
      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      return new ViewEvCharingStationDetailBinding((LinearLayout) rootView, toolbar, titleText,
          ListHeaderBinding.bind(listHeader), refreshLayout, recyclerView);
    }
    // getResourceName gives the id's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
