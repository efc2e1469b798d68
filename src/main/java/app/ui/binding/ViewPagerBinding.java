/*
 * Binds a LinearLayout root to its one required ViewPager2. bind casts the root, looks up the
 * pager and throws a NullPointerException naming the pager id if it is absent. The inflate
 * overloads create the layout, optionally add it to a parent, and then bind it. getRoot and
 * contentLayout both give the root view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import io.parking.core.R;

public final class ViewPagerBinding implements ViewBinding {

    /**
     * The same view as contentLayout, because bind passes the cast root for both parameters.
     */
    private final LinearLayout rootLayout;


    public final LinearLayout contentLayout;


    public final ViewPager2 pager;

    private ViewPagerBinding(LinearLayout rootLayout, LinearLayout contentLayout,
            ViewPager2 pager) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.pager = pager;
    }

    public static ViewPagerBinding bind(View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            // Casting first means a root that is not a LinearLayout throws ClassCastException
            // before the pager is looked up.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            return new ViewPagerBinding((LinearLayout) rootView, contentLayout, pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ViewPagerBinding inflate(LayoutInflater inflater) {
        // A null parent with false means no attachment and no parent-derived layout params for the
        // new root.
        return inflate(inflater, null, false);
    }

    public static ViewPagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflates unattached, passing parent only so LayoutInflater can give the root
        // parent-specific layout params. addView attaches it afterwards when asked, and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.container_viewpager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding right after inflation makes a layout without the pager id fail here rather than
        // later.
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

}
