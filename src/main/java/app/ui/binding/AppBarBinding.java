/*
 * Binds an app bar whose root view is itself the AppBarLayout, then finds its collapsing
 * container, title text, subtitle text and toolbar by ID. Only bind is offered, so the caller must
 * already hold the inflated view. bind checks each child in turn and either returns a binding
 * holding all of them or throws a NullPointerException naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import io.parking.core.R;

public final class AppBarBinding implements ViewBinding {
    @NonNull
    private final AppBarLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final TextView subtitleText;

    private AppBarBinding(
            @NonNull AppBarLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }

    @NonNull
    public static AppBarBinding bind(@NonNull View rootView) {
        // The root is taken by a cast rather than by lookup, because findChildViewById searches
        // only below the root. A root of another type fails here with ClassCastException before
        // any child is checked. The same object fills both rootView and appBar.
        AppBarLayout appBar = (AppBarLayout) rootView;
        int id;
        id = R.id.collapsingToolbar;
        CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
        if (collapsingToolbar != null) {
            id = R.id.toolbarTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.toolbarSubtitle;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    id = R.id.toolbar;
                    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        return new AppBarBinding(appBar, appBar, collapsingToolbar, titleText,
                                subtitleText, toolbar);
                    }
                }
            }
        }
        // id still holds the last ID tried. For example, if only the subtitle lookup returns null,
        // the message names the toolbarSubtitle resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public AppBarLayout getRoot() {
        return rootView;
    }
}
