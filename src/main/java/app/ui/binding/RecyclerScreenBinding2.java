/*
 * Binds a CoordinatorLayout screen to a nested button-panel binding, an icon, a close button, a
 * content ConstraintLayout, a RecyclerView, a FrameLayout container and a title. inflate creates
 * the layout, optionally attaches it to a parent, and then passes it to bind. bind resolves each
 * id in order, builds the header's own binding as soon as its view is found, and casts the root
 * last. The first missing id ends it with a NullPointerException that names the id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.parking.core.R;

public final class RecyclerScreenBinding2 implements ViewBinding {

    private final CoordinatorLayout rootLayout;


    /**
     * A nested binding over the view found under header_buttons, not a view itself.
     */
    public final ButtonPanelBinding headerBinding;


    public final ImageView iconImage;


    public final ImageButton closeButton;


    /**
     * Unlike the other bindings here, contentLayout is a child found under content_layout and not
     * the root itself.
     */
    public final ConstraintLayout contentLayout;


    public final RecyclerView itemList;


    public final FrameLayout containerLayout;


    public final TextView titleText;

    private RecyclerScreenBinding2(CoordinatorLayout rootLayout, ButtonPanelBinding headerBinding,
            ImageView iconImage, ImageButton closeButton, ConstraintLayout contentLayout,
            RecyclerView itemList, FrameLayout containerLayout, TextView titleText) {
        this.rootLayout = rootLayout;
        this.headerBinding = headerBinding;
        this.iconImage = iconImage;
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.itemList = itemList;
        this.containerLayout = containerLayout;
        this.titleText = titleText;
    }

    public static RecyclerScreenBinding2 bind(View rootView) {
        // The first missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.header_buttons;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // This nested bind runs before the other lookups, so anything it throws comes before
            // checks on screen_icon and the ids after it.
            ButtonPanelBinding headerBinding = ButtonPanelBinding.bind(headerView);

            id = R.id.screen_icon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.screen_close_button;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.content_layout;
            // Because this view is a separate child, the layout must contain a ConstraintLayout
            // with this id inside the CoordinatorLayout root.
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.item_list;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = R.id.container_layout;
            FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.screen_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast only here. A root that is not a CoordinatorLayout passes every
            // child lookup and then throws ClassCastException.
            return new RecyclerScreenBinding2((CoordinatorLayout) rootView, headerBinding, iconImage,
                    closeButton, contentLayout, itemList, containerLayout, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The only inflate overload in this class, so callers must always pass a parent and a flag.
     */
    public static RecyclerScreenBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, yet parent is still passed, so LayoutInflater can give the
        // new root layout params generated by that parent. Attaching, when asked for, is done by
        // addView below.
        View root = inflater.inflate(R.layout.container_recycler_screen, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the inflated root itself, so getRoot on the result is that view whether or
        // not it was added to parent.
        return bind(root);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

}
