/*
 * Binds a LinearLayout-rooted list screen with a RecyclerView, an ImageView and three included
 * sections, each wrapped in its own binding class: SearchBarBinding, FilterBarBinding and
 * FooterBinding. bind resolves the children in order, binding each included view as soon as it is
 * found, and throws a NullPointerException naming the first missing id. There is no inflate, so
 * callers pass an already inflated root.
 */
package app.ui.binding;

import android.view.View;
import io.parking.core.R;

public final class ListScreenBinding2 implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final SearchBarBinding searchBar;

  @androidx.annotation.NonNull
  public final FilterBarBinding filterBar;

  @androidx.annotation.NonNull
  public final android.widget.ImageView emptyIcon;

  @androidx.annotation.NonNull
  public final FooterBinding footer;

  private ListScreenBinding2(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
      @androidx.annotation.NonNull SearchBarBinding searchBar,
      @androidx.annotation.NonNull FilterBarBinding filterBar,
      @androidx.annotation.NonNull android.widget.ImageView emptyIcon,
      @androidx.annotation.NonNull FooterBinding footer) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.filterBar = filterBar;
    this.emptyIcon = emptyIcon;
    this.footer = footer;
  }

  @androidx.annotation.NonNull
  public static ListScreenBinding2 bind(@androidx.annotation.NonNull View rootView) {
    // A missing child view breaks out to the shared error below.
    int id;
    missingId: {
      id = R.id.recyclerView;
      androidx.recyclerview.widget.RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchBar;
      // Found as a plain View and passed to SearchBarBinding.bind right away, so the nested
      // binding is built before filterBar, emptyIcon and footer are even looked up.
      View searchBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      SearchBarBinding binding_searchBar = SearchBarBinding.bind(searchBar);

      id = R.id.filterBar;
      View filterBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }
      FilterBarBinding binding_filterBar = FilterBarBinding.bind(filterBar);

      id = R.id.emptyIcon;
      android.widget.ImageView emptyIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      FooterBinding binding_footer = FooterBinding.bind(footer);

      // The fields hold the nested bindings, not the included root views; the outer root must be a
      // LinearLayout or this cast throws ClassCastException.
      return new ListScreenBinding2((android.widget.LinearLayout) rootView, recyclerView,
          binding_searchBar, binding_filterBar, emptyIcon, binding_footer);
    }
    // id holds the failing lookup; if footer alone is missing, the search and filter bindings were
    // already built but are dropped when this throws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the LinearLayout root that bind received.
   */
  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }
}
