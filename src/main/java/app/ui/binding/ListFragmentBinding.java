/*
 * Binds the list_fragment layout, a CoordinatorLayout holding a bottom sheet. inflate creates the
 * layout and defers to bind, which casts the root and runs the constructor. The constructor finds
 * each direct field under the root and builds the nested holders ZoneHeader, ParkingActions and
 * EvChargingActions, plus a SummaryCardBinding, from their group views. Each holder then finds its
 * own children inside its group, and ZoneHeader in turn wraps its bookmark view in Bookmark. Every
 * view is looked up once, at construction, and kept in a final field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.parking.core.R;

/** The zone detail sheet: the zone's header, its actions, the EV charging summary and the parking info. */
public final class ListFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView zoneNumberText;

  @NonNull
  public final ZoneHeader zoneHeader;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final ParkingActions parkingActions;

  @NonNull
  public final EvChargingActions evChargingActions;

  /**
   * A full SummaryCardBinding made by that class's own bind on the ev_charging_summary view,
   * unlike the holders above, which this file builds itself.
   */
  @NonNull
  public final SummaryCardBinding evChargingSummary;

  @NonNull
  public final LinearLayout parkingInfoToggle;

  @NonNull
  public final TextView parkingInfoToggleText;

  @NonNull
  public final ImageView parkingInfoToggleIcon;

  @NonNull
  public final LinearLayout parkingInfoLayout;

  @NonNull
  public final TextView zoneDetailBottomSheetAboutInfo;

  @NonNull
  public final RecyclerView legendRecyclerView;

  @NonNull
  public final LinearLayout evChargingInfoLayout;

  @NonNull
  public final TextView numberOfChargersInfo;

  @NonNull
  public final TextView typesInfo;

  @NonNull
  public final TextView maxOutputInfo;

  @NonNull
  public final TextView connectorsInfo;

  @NonNull
  public final TextView rateDetailsInfo;

  /**
   * Lookups run in field order, and ViewBindings.findChildViewById searches the views below
   * rootView for each id. The nested holders' children are resolved against their holder's group,
   * not the whole sheet.
   */
  private ListFragmentBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
    bottomSheet = ViewBindings.findChildViewById(rootView, R.id.bottom_sheet);
    closeButton = ViewBindings.findChildViewById(rootView, R.id.close_button);
    zoneNumberText = ViewBindings.findChildViewById(rootView, R.id.zone_number_text);
    // ZoneHeader reads its children only from inside the zone_header view, so its lookups cannot
    // pick up same-id views elsewhere in the sheet.
    zoneHeader = new ZoneHeader(ViewBindings.findChildViewById(rootView, R.id.zone_header));
    loadingIndicator = ViewBindings.findChildViewById(rootView, R.id.loading_indicator);
    detailsContainer = ViewBindings.findChildViewById(rootView, R.id.details_container);
    // The found view goes straight into a LinearLayout parameter, so the view with id
    // parking_actions must be a LinearLayout. The same holds for ev_charging_actions on the next
    // line.
    parkingActions = new ParkingActions(ViewBindings.findChildViewById(rootView, R.id.parking_actions));
    evChargingActions = new EvChargingActions(ViewBindings.findChildViewById(rootView, R.id.ev_charging_actions));
    evChargingSummary = SummaryCardBinding.bind(ViewBindings.findChildViewById(rootView, R.id.ev_charging_summary));
    parkingInfoToggle = ViewBindings.findChildViewById(rootView, R.id.parking_info_toggle);
    parkingInfoToggleText = ViewBindings.findChildViewById(rootView, R.id.parking_info_toggle_text);
    parkingInfoToggleIcon = ViewBindings.findChildViewById(rootView, R.id.parking_info_toggle_icon);
    parkingInfoLayout = ViewBindings.findChildViewById(rootView, R.id.parking_info_layout);
    zoneDetailBottomSheetAboutInfo = ViewBindings.findChildViewById(rootView, R.id.zone_detail_bottom_sheet_about_info);
    legendRecyclerView = ViewBindings.findChildViewById(rootView, R.id.legend_recycler_view);
    evChargingInfoLayout = ViewBindings.findChildViewById(rootView, R.id.ev_charging_info_layout);
    numberOfChargersInfo = ViewBindings.findChildViewById(rootView, R.id.number_of_chargers_info);
    typesInfo = ViewBindings.findChildViewById(rootView, R.id.types_info);
    maxOutputInfo = ViewBindings.findChildViewById(rootView, R.id.max_output_info);
    connectorsInfo = ViewBindings.findChildViewById(rootView, R.id.connectors_info);
    rateDetailsInfo = ViewBindings.findChildViewById(rootView, R.id.rate_details_info);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets inflate return the layout's CoordinatorLayout instead of parent, while
    // still using parent for layout params. When attachToParent is true, the root is added by
    // hand.
    View root = inflater.inflate(R.layout.list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFragmentBinding bind(@NonNull View rootView) {
    // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
    return new ListFragmentBinding((CoordinatorLayout) rootView);
  }

  /** The zone's name, occupancy, distance, spaces and open status. */
  public static final class ZoneHeader {
    @NonNull
    public final TextView zoneNameText;

    @NonNull
    public final ImageView occupancyIcon;

    @NonNull
    public final TextView distanceText;

    @NonNull
    public final TextView spacesText;

    @NonNull
    public final ImageView openStatusIcon;

    @NonNull
    public final TextView openStatusText;

    /**
     * Holds only the bookmark view, found inside the zone header rather than the whole sheet.
     */
    @NonNull
    public final Bookmark bookmark;

    /**
     * Package-private, so only the enclosing binding builds it. Each lookup searches the views
     * below root, and the bookmark view found there is wrapped in Bookmark.
     */
    ZoneHeader(@NonNull View root) {
      zoneNameText = ViewBindings.findChildViewById(root, R.id.zone_name_text);
      occupancyIcon = ViewBindings.findChildViewById(root, R.id.occupancy_icon);
      distanceText = ViewBindings.findChildViewById(root, R.id.distance_text);
      spacesText = ViewBindings.findChildViewById(root, R.id.spaces_text);
      openStatusIcon = ViewBindings.findChildViewById(root, R.id.open_status_icon);
      openStatusText = ViewBindings.findChildViewById(root, R.id.open_status_text);
      bookmark = new Bookmark(ViewBindings.findChildViewById(root, R.id.bookmark));
    }
  }

  /** The charging spot bookmark. */
  public static final class Bookmark {
    @NonNull
    public final View root;

    /**
     * Keeps the bookmark view itself, as found by ZoneHeader; none of its children are looked up.
     */
    Bookmark(@NonNull View root) {
      this.root = root;
    }
  }

  /** Park here and directions. */
  public static final class ParkingActions {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Button primaryActionButton;

    @NonNull
    public final ProgressBar primaryActionProgress;

    @NonNull
    public final Button directionsButton;

    /**
     * Keeps the group as root, alongside the button, its progress bar and the directions button
     * found inside it.
     */
    ParkingActions(@NonNull LinearLayout root) {
      this.root = root;
      primaryActionButton = ViewBindings.findChildViewById(root, R.id.primary_action_button);
      primaryActionProgress = ViewBindings.findChildViewById(root, R.id.primary_action_progress);
      directionsButton = ViewBindings.findChildViewById(root, R.id.directions_button);
    }
  }

  /** Charge here, station details and directions. */
  public static final class EvChargingActions {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Button secondaryActionButton;

    @NonNull
    public final ProgressBar secondaryActionProgress;

    @NonNull
    public final Button detailsButton;

    @NonNull
    public final ProgressBar detailsProgress;

    @NonNull
    public final LinearLayout directionsRow;

    /**
     * Same scheme as ParkingActions: the group is kept as root and its five children are looked up
     * inside it.
     */
    EvChargingActions(@NonNull LinearLayout root) {
      this.root = root;
      secondaryActionButton = ViewBindings.findChildViewById(root, R.id.secondary_action_button);
      secondaryActionProgress = ViewBindings.findChildViewById(root, R.id.secondary_action_progress);
      detailsButton = ViewBindings.findChildViewById(root, R.id.details_button);
      detailsProgress = ViewBindings.findChildViewById(root, R.id.details_progress);
      directionsRow = ViewBindings.findChildViewById(root, R.id.directions_row);
    }
  }
}
