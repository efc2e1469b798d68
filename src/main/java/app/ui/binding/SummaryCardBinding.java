/*
 * Wraps the EV charging summary card layout, whose root must be a LinearLayout. The constructor
 * resolves the status text, the level two and level three rows and a nested rates section. bind
 * only casts the given view and delegates to it, so all lookups happen once per binding. The rates
 * child is found first, and Rates then searches beneath it for its own toggle and info views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.parking.core.R;

/** The EV charging summary card of the zone detail sheet: ports available per level and the rates. */
public final class SummaryCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView evChargingStatusInfo;

  @NonNull
  public final LinearLayout viewLevelTwo;

  @NonNull
  public final TextView levelTwoStatus;

  @NonNull
  public final LinearLayout viewLevelThree;

  @NonNull
  public final TextView levelThreeStatus;

  @NonNull
  public final Rates rates;

  private SummaryCardBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    evChargingStatusInfo = ViewBindings.findChildViewById(rootView, R.id.ev_charging_status_info);
    viewLevelTwo = ViewBindings.findChildViewById(rootView, R.id.view_level_two);
    levelTwoStatus = ViewBindings.findChildViewById(rootView, R.id.level_two_status);
    viewLevelThree = ViewBindings.findChildViewById(rootView, R.id.view_level_three);
    levelThreeStatus = ViewBindings.findChildViewById(rootView, R.id.level_three_status);
    // Rates searches only beneath the view found by R.id.rates, so the toggle and info ids have to
    // live inside that sub-layout.
    rates = new Rates(ViewBindings.findChildViewById(rootView, R.id.rates));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryCardBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException when the given root is not a LinearLayout.
    return new SummaryCardBinding((LinearLayout) rootView);
  }

  /** The rates row: a toggle that shows or hides the rate details. */
  public static final class Rates {
    @NonNull
    public final LinearLayout ratesToggle;

    @NonNull
    public final TextView ratesToggleText;

    @NonNull
    public final ImageView ratesToggleIcon;

    @NonNull
    public final LinearLayout ratesInfoView;

    @NonNull
    public final TextView ratesInfo;

    /**
     * Package-private: instances come only from SummaryCardBinding's constructor.
     */
    Rates(@NonNull View root) {
      ratesToggle = ViewBindings.findChildViewById(root, R.id.rates_toggle);
      ratesToggleText = ViewBindings.findChildViewById(root, R.id.rates_toggle_text);
      ratesToggleIcon = ViewBindings.findChildViewById(root, R.id.rates_toggle_icon);
      ratesInfoView = ViewBindings.findChildViewById(root, R.id.rates_info_view);
      ratesInfo = ViewBindings.findChildViewById(root, R.id.rates_info);
    }
  }
}
