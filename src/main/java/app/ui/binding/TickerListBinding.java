/*
 * Gives typed access to a RelativeLayout with a leading and a trailing ImageView, a RecyclerView
 * and a TextSwitcher. The inflate methods create the layout and hand its root to bind. bind
 * resolves the four ids in order and throws a NullPointerException naming the first one missing.
 * The root is cast only when the binding is built, and getRoot returns it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.parking.core.R;

public final class TickerListBinding implements ViewBinding {
    private final RelativeLayout rootLayout;


    public final ImageView leadingIcon;


    public final RecyclerView itemList;


    public final ImageView trailingIcon;


    /**
     * Looked up under ticker_switcher. The layout must declare a TextSwitcher or a subclass there,
     * or the assignment in bind throws ClassCastException.
     */
    public final TextSwitcher tickerSwitcher;

    private TickerListBinding(RelativeLayout rootLayout, ImageView leadingIcon, RecyclerView itemList,
            ImageView trailingIcon, TextSwitcher tickerSwitcher) {
        this.rootLayout = rootLayout;
        this.leadingIcon = leadingIcon;
        this.itemList = itemList;
        this.trailingIcon = trailingIcon;
        this.tickerSwitcher = tickerSwitcher;
    }

    public static TickerListBinding bind(View rootView) {
        // The first missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.ticker_leading_icon;
            ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
            if (leadingIcon == null) {
                break missingId;
            }

            id = R.id.ticker_item_list;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = R.id.ticker_trailing_icon;
            ImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
            if (trailingIcon == null) {
                break missingId;
            }

            id = R.id.ticker_switcher;
            TextSwitcher tickerSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (tickerSwitcher == null) {
                break missingId;
            }

            // The cast of the root happens here, after all four children are found. A root of
            // another type therefore fails only after every child check has passed.
            return new TickerListBinding((RelativeLayout) rootView, leadingIcon, itemList,
                    trailingIcon, tickerSwitcher);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passes a null parent and false, so the root is neither attached nor given layout params from
     * a parent.
     */
    public static TickerListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TickerListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.container_ticker_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The inflated root is bound right away, so a layout resource missing one of the four ids
        // makes inflate throw rather than return.
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

}
