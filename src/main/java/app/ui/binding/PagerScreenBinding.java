/*
 * Binds the pager_screen layout. inflate creates it and defers to bind, which looks up the direct
 * views under the LinearLayout root. bind also builds the Footer, Summary and Header holders from
 * the views with ids footer, summary and header. Each holder finds its own children inside its
 * view, so those ids only need to be unique within that group.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.parking.core.R;

public final class PagerScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nearbyZonesLabel;

  @NonNull
  public final Footer footer;

  @NonNull
  public final Summary summary;

  @NonNull
  public final Header header;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerNearbyZones;

  /**
   * Private, so bind is the only way in. It takes views and holders that have already been found
   * and stores them unchanged.
   */
  private PagerScreenBinding(@NonNull LinearLayout rootView, @NonNull TextView nearbyZonesLabel,
      @NonNull Footer footer, @NonNull Summary summary, @NonNull Header header,
      @NonNull FrameLayout container, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerNearbyZones) {
    this.rootView = rootView;
    this.nearbyZonesLabel = nearbyZonesLabel;
    this.footer = footer;
    this.summary = summary;
    this.header = header;
    this.container = container;
    this.progressBar = progressBar;
    this.recyclerNearbyZones = recyclerNearbyZones;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's own root while parent still gives it layout params.
    // addView attaches it afterwards when attachToParent is set.
    View root = inflater.inflate(R.layout.pager_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerScreenBinding bind(@NonNull View rootView) {
    // Arguments are evaluated left to right, so lookups run in parameter order. The root must be a
    // LinearLayout, or the cast throws ClassCastException.
    return new PagerScreenBinding((LinearLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.nearby_zones_label),
        new Footer(ViewBindings.findChildViewById(rootView, R.id.footer)),
        new Summary(ViewBindings.findChildViewById(rootView, R.id.summary)),
        new Header(ViewBindings.findChildViewById(rootView, R.id.header)),
        ViewBindings.findChildViewById(rootView, R.id.container),
        ViewBindings.findChildViewById(rootView, R.id.progress_bar),
        ViewBindings.findChildViewById(rootView, R.id.recycler_nearby_zones));
  }

  /** The search row: the zone search field and its cancel button. */
  public static final class Footer {
    @NonNull
    public final EditText searchZonesEditText;

    @NonNull
    public final Button cancelSearchButton;

    /**
     * Looks up the search field and its cancel button below the footer view only, not across the
     * whole screen.
     */
    Footer(@NonNull View root) {
      searchZonesEditText = ViewBindings.findChildViewById(root, R.id.search_zones_edit_text);
      cancelSearchButton = ViewBindings.findChildViewById(root, R.id.cancel_search_button);
    }
  }

  /** The "search for ..." suggestion row. */
  public static final class Summary {
    @NonNull
    public final ConstraintLayout searchSuggestionContainer;

    /**
     * Keeps only the suggestion container found below the summary view; the summary view itself is
     * not stored.
     */
    Summary(@NonNull View root) {
      searchSuggestionContainer = ViewBindings.findChildViewById(root, R.id.search_suggestion_container);
    }
  }

  /** The empty and error states over the list. */
  public static final class Header {
    @NonNull
    public final ConstraintLayout failureEmptyState;

    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final TextView emptyMessage;

    @NonNull
    public final LinearLayout errorView;

    @NonNull
    public final TextView errorMessage;

    @NonNull
    public final Button retryButton;

    /**
     * Finds both state groups, their message texts and the retry button below the header view.
     * Which group is visible is not decided here.
     */
    Header(@NonNull View root) {
      failureEmptyState = ViewBindings.findChildViewById(root, R.id.failure_empty_state);
      emptyView = ViewBindings.findChildViewById(root, R.id.empty_view);
      emptyMessage = ViewBindings.findChildViewById(root, R.id.empty_message);
      errorView = ViewBindings.findChildViewById(root, R.id.error_view);
      errorMessage = ViewBindings.findChildViewById(root, R.id.error_message);
      retryButton = ViewBindings.findChildViewById(root, R.id.retry_button);
    }
  }
}
