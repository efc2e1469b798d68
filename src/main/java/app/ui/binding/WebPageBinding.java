/*
 * Binds a web page screen laid out in a RelativeLayout: a header, the WebView, a title text, a
 * toolbar and a footer. Only bind is offered. It searches the root's descendants for the five IDs
 * in that order and returns a binding holding them, or throws a NullPointerException naming the
 * first ID that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import io.parking.core.R;

public final class WebPageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final WebView webView;

    @NonNull
    public final LinearLayout footerLayout;

    private WebPageBinding(
            @NonNull RelativeLayout rootView,
            @NonNull MaterialToolbar toolbar,
            @NonNull TextView titleText,
            @NonNull LinearLayout headerLayout,
            @NonNull WebView webView,
            @NonNull LinearLayout footerLayout) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.webView = webView;
        this.footerLayout = footerLayout;
    }

    @NonNull
    public static WebPageBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.headerLayout;
        LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
        if (headerLayout != null) {
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView != null) {
                // The titleText field is filled from the pageTitleText ID, not from a titleText
                // ID, so any layout passed here must carry pageTitleText.
                id = R.id.pageTitleText;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = R.id.toolbar;
                    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        id = R.id.pageFooterLayout;
                        LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                        if (footerLayout != null) {
                            // The RelativeLayout cast comes last, after all five children are
                            // found. A root of another type then raises ClassCastException instead
                            // of the missing-view error.
                            return new WebPageBinding((RelativeLayout) rootView, toolbar, titleText, headerLayout, webView, footerLayout);
                        }
                    }
                }
            }
        }
        // id is reassigned before each lookup, so it holds the failing ID when control drops out
        // of the nested ifs. With a header present but no webView, the message names the webView
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingId));
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
