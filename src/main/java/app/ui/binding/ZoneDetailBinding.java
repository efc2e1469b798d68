/*
 * Gives typed access to a zone detail screen under a CoordinatorLayout root: a scroll area, a list
 * with empty and loading views, many text and image views, and five included sub-layouts that are
 * each wrapped by their own binding class. inflate builds the view from zone_details and hands it
 * to bind. bind walks 31 IDs in a fixed nested order, delegating the included layouts to their own
 * bind methods, and returns the full binding only when every lookup succeeds. Any missing view
 * ends the walk with a NullPointerException naming that ID, so a partly filled binding is never
 * returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import io.parking.core.ui.widgets.EmptyViewRecyclerView;

import androidx.viewbinding.ViewBinding;
import io.parking.core.R;

/**
 * Every public field is final and set once in the constructor, so a binding reflects the views
 * found at bind time; picking up a different view tree needs a fresh bind call.
 */
public final class ZoneDetailBinding implements ViewBinding {
    /**
     * This is the same view that bind received. It is kept private, exposed through getRoot and
     * never looked up by ID.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Typed as the project's EmptyViewRecyclerView rather than a plain RecyclerView, so callers
     * reach that widget's own methods without casting.
     */
    @NonNull
    public final EmptyViewRecyclerView recyclerView;

    /**
     * bind requires this layout and emptyText in any layout it is given, whether or not the empty
     * state is ever shown.
     */
    @NonNull
    public final RelativeLayout emptyLayout;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * This is the first ID bind checks, so a layout missing every view is reported under
     * listLayout.
     */
    @NonNull
    public final LinearLayout listLayout;

    /**
     * A plain LinearLayout found by the footerLayout ID. It is separate from footerBinding, which
     * wraps a different included view.
     */
    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView titleText;

    /**
     * Built by ZoneRatesBinding.bind from the view found under the summaryBinding ID, so that
     * sub-layout's children are checked as part of this bind. That view must be a
     * ConstraintLayout.
     */
    @NonNull
    public final ZoneRatesBinding summaryBinding;

    /**
     * This and the next three fields are wrappers produced by their own bind methods from the
     * views with matching IDs. Each is created as soon as its view is found, before the later
     * lookups run.
     */
    @NonNull
    public final ProgressButtonsBinding itemBinding;

    @NonNull
    public final SimpleLinearBinding statusBinding;

    @NonNull
    public final SummaryCardBinding2 footerBinding;

    @NonNull
    public final ActionButtonsBinding actionBinding;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ConstraintLayout bodyLayout;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView bottomText;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final TextView detailText1;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout detailLayout;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final TextView codeText;

    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * Only bind calls this private constructor, passing the root and 31 resolved children. The
     * argument order differs from the lookup order in bind, so a new field must be matched by
     * name, not by position.
     */
    private ZoneDetailBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull NestedScrollView scrollView,
            @NonNull EmptyViewRecyclerView recyclerView,
            @NonNull RelativeLayout emptyLayout,
            @NonNull TextView emptyText,
            @NonNull ProgressBar progressBar,
            @NonNull LinearLayout listLayout,
            @NonNull LinearLayout footerLayout,
            @NonNull TextView titleText,
            @NonNull ZoneRatesBinding summaryBinding,
            @NonNull ProgressButtonsBinding itemBinding,
            @NonNull SimpleLinearBinding statusBinding,
            @NonNull SummaryCardBinding2 footerBinding,
            @NonNull ActionButtonsBinding actionBinding,
            @NonNull TextView subtitleText,
            @NonNull TextView countText,
            @NonNull ConstraintLayout contentLayout,
            @NonNull TextView detailText,
            @NonNull ImageView iconImage,
            @NonNull ConstraintLayout bodyLayout,
            @NonNull TextView priceText,
            @NonNull TextView timeText,
            @NonNull TextView dateText,
            @NonNull TextView bottomText,
            @NonNull LinearLayout topLayout,
            @NonNull TextView detailText1,
            @NonNull View divider,
            @NonNull LinearLayout detailLayout,
            @NonNull ImageView arrowImage,
            @NonNull ImageView logoImage,
            @NonNull TextView codeText,
            @NonNull LinearLayout bottomLayout) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
        this.emptyText = emptyText;
        this.progressBar = progressBar;
        this.listLayout = listLayout;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.summaryBinding = summaryBinding;
        this.itemBinding = itemBinding;
        this.statusBinding = statusBinding;
        this.footerBinding = footerBinding;
        this.actionBinding = actionBinding;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.contentLayout = contentLayout;
        this.detailText = detailText;
        this.iconImage = iconImage;
        this.bodyLayout = bodyLayout;
        this.priceText = priceText;
        this.timeText = timeText;
        this.dateText = dateText;
        this.bottomText = bottomText;
        this.topLayout = topLayout;
        this.detailText1 = detailText1;
        this.divider = divider;
        this.detailLayout = detailLayout;
        this.arrowImage = arrowImage;
        this.logoImage = logoImage;
        this.codeText = codeText;
        this.bottomLayout = bottomLayout;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the root that bind received, typed as CoordinatorLayout so callers need no cast.
        return rootView;
    }

    /**
     * Each lookup reassigns id before searching. When any step returns null, control falls through
     * all the enclosing ifs to the throw, with id naming that step. There is one nesting level per
     * required view, 31 in all.
     */
    @NonNull
    public static ZoneDetailBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.listLayout;
        // findChildViewById searches the descendants of rootView, not rootView itself. If several
        // descendants share an ID, the first one found is taken.
        LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
        if (listLayout != null) {
            // The lookup order decides which ID is reported when several are missing: only the
            // first absent one in this chain is named.
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.summaryBinding;
                // The IDs summaryBinding, itemBinding, statusBinding, footerBinding and
                // actionBinding mark included layouts. The raw view is found first and wrapped
                // afterwards, so a missing include is reported here under its own ID.
                View summary = ViewBindings.findChildViewById(rootView, id);
                if (summary != null) {
                    // ZoneRatesBinding.bind runs its own lookups and throws its own
                    // NullPointerException if one of its children is absent. That exception passes
                    // straight out of this method, naming an ID inside the included layout rather
                    // than the one held in id.
                    ZoneRatesBinding summaryBinding = ZoneRatesBinding.bind(summary);
                    id = R.id.footerLayout;
                    LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                    if (footerLayout != null) {
                        id = R.id.itemBinding;
                        View item = ViewBindings.findChildViewById(rootView, id);
                        if (item != null) {
                            // Like the other sub-bindings, this one is built before the later
                            // lookups. If a later view is missing, the wrapper is discarded along
                            // with everything else.
                            ProgressButtonsBinding itemBinding = ProgressButtonsBinding.bind(item);
                            id = R.id.emptyLayout;
                            RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
                            if (emptyLayout != null) {
                                id = R.id.emptyText;
                                TextView emptyText = ViewBindings.findChildViewById(rootView, id);
                                if (emptyText != null) {
                                    id = R.id.recyclerView;
                                    // findChildViewById is generic, so the cast happens on
                                    // assignment. A view with this ID that is not an
                                    // EmptyViewRecyclerView raises ClassCastException here instead
                                    // of the missing-view error.
                                    EmptyViewRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                    if (recyclerView != null) {
                                        id = R.id.subtitleText;
                                        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                        if (subtitleText != null) {
                                            id = R.id.countText;
                                            TextView countText = ViewBindings.findChildViewById(rootView, id);
                                            if (countText != null) {
                                                id = R.id.statusBinding;
                                                View status = ViewBindings.findChildViewById(rootView, id);
                                                if (status != null) {
                                                    // SimpleLinearBinding.bind is not guarded here, so
                                                    // anything it throws leaves this method directly and
                                                    // is not reported under this method's id.
                                                    SimpleLinearBinding statusBinding = SimpleLinearBinding.bind(status);
                                                    id = R.id.footerBinding;
                                                    View footer = ViewBindings.findChildViewById(rootView, id);
                                                    if (footer != null) {
                                                        // SummaryCardBinding2.bind is handed only the view
                                                        // found under the footerBinding ID.
                                                        SummaryCardBinding2 footerBinding = SummaryCardBinding2.bind(footer);
                                                        id = R.id.topLayout;
                                                        LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
                                                        if (topLayout != null) {
                                                            id = R.id.actionBinding;
                                                            View action = ViewBindings.findChildViewById(rootView, id);
                                                            if (action != null) {
                                                                // actionBinding is the last included layout; every
                                                                // lookup after it finds a plain view.
                                                                ActionButtonsBinding actionBinding = ActionButtonsBinding.bind(action);
                                                                id = R.id.detailText;
                                                                TextView detailText = ViewBindings.findChildViewById(rootView, id);
                                                                if (detailText != null) {
                                                                    id = R.id.detailLayout;
                                                                    LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
                                                                    if (detailLayout != null) {
                                                                        id = R.id.priceText;
                                                                        TextView priceText = ViewBindings.findChildViewById(rootView, id);
                                                                        if (priceText != null) {
                                                                            id = R.id.iconImage;
                                                                            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                                                                            if (iconImage != null) {
                                                                                id = R.id.timeText;
                                                                                TextView timeText = ViewBindings.findChildViewById(rootView, id);
                                                                                if (timeText != null) {
                                                                                    id = R.id.dateText;
                                                                                    TextView dateText = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (dateText != null) {
                                                                                        id = R.id.bottomText;
                                                                                        TextView bottomText = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (bottomText != null) {
                                                                                            id = R.id.divider;
                                                                                            // divider is typed as a plain View, so a view of any
                                                                                            // class with this ID is accepted.
                                                                                            View divider = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (divider != null) {
                                                                                                id = R.id.arrowImage;
                                                                                                ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (arrowImage != null) {
                                                                                                    id = R.id.bottomLayout;
                                                                                                    // bottomLayout and bottomText are independent
                                                                                                    // lookups, and nothing here checks that one contains
                                                                                                    // the other.
                                                                                                    LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (bottomLayout != null) {
                                                                                                        id = R.id.detailText1;
                                                                                                        TextView detailText1 = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (detailText1 != null) {
                                                                                                            id = R.id.logoImage;
                                                                                                            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (logoImage != null) {
                                                                                                                id = R.id.codeText;
                                                                                                                TextView codeText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (codeText != null) {
                                                                                                                    id = R.id.contentLayout;
                                                                                                                    ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (contentLayout != null) {
                                                                                                                        id = R.id.progressBar;
                                                                                                                        // progressBar is required even when nothing is
                                                                                                                        // loading, and its visibility is not touched here.
                                                                                                                        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (progressBar != null) {
                                                                                                                            id = R.id.scrollView;
                                                                                                                            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (scrollView != null) {
                                                                                                                                id = R.id.bodyLayout;
                                                                                                                                // bodyLayout is the last check. Construction runs
                                                                                                                                // only after it succeeds, so its absence is the last
                                                                                                                                // error a nearly complete layout can raise.
                                                                                                                                ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (bodyLayout != null) {
                                                                                                                                    // The CoordinatorLayout cast is applied only here,
                                                                                                                                    // after all 31 lookups. A root of another type
                                                                                                                                    // therefore passes every lookup and then fails with
                                                                                                                                    // ClassCastException. Arguments follow the
                                                                                                                                    // constructor's order, not the lookup order.
                                                                                                                                    return new ZoneDetailBinding((CoordinatorLayout) rootView, scrollView, recyclerView, emptyLayout, emptyText, progressBar, listLayout, footerLayout, titleText, summaryBinding, itemBinding, statusBinding, footerBinding, actionBinding, subtitleText, countText, contentLayout, detailText, iconImage, bodyLayout, priceText, timeText, dateText, bottomText, topLayout, detailText1, divider, detailLayout, arrowImage, logoImage, codeText, bottomLayout);
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if timeText is present but dateText is not, id equals R.id.dateText here.
        // The message then ends with that resource's full name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZoneDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params suited to that
        // parent. The view is then added by hand when requested.
        View root = inflater.inflate(R.layout.zone_details, parent, false);
        // When attachToParent is true, parent must be non-null, since it receives the view.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the freshly inflated root, so a layout file lacking any required ID fails
        // here at inflation time rather than when a field is later used.
        return bind(root);
    }
}
