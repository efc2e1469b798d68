/*
 * Binds a phone number input area rooted in a ConstraintLayout. It holds a flag image, a country
 * label, a PhoneNumberEditText, a label, the TextInputLayout around the input, a RelativeLayout
 * and a LinearLayout. bind is the only way to create an instance; it checks the seven children in
 * a fixed order and throws naming the first one missing. Callers inflate the layout themselves and
 * pass its root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;

import io.parking.core.ui.widgets.PhoneNumberEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhoneInputBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final ImageView flagIcon;
    public final TextView countryLabel;
    /**
     * Typed as PhoneNumberEditText, so bind fails at the cast if the view under this id is a plain
     * EditText or any other class.
     */
    public final PhoneNumberEditText phoneInput;
    public final TextView phoneLabel;
    public final TextInputLayout phoneLayout;
    public final RelativeLayout codeLayout;
    public final LinearLayout inputContainer;

    /**
     * Private, with parameters in the same order as the lookups in bind.
     */
    private PhoneInputBinding(final ConstraintLayout constraintLayout, final ImageView flagIcon,
            final TextView countryLabel, final PhoneNumberEditText phoneInput, final TextView phoneLabel,
            final TextInputLayout phoneLayout, final RelativeLayout codeLayout, final LinearLayout inputContainer) {
        this.rootLayout = constraintLayout;
        this.flagIcon = flagIcon;
        this.countryLabel = countryLabel;
        this.phoneInput = phoneInput;
        this.phoneLabel = phoneLabel;
        this.phoneLayout = phoneLayout;
        this.codeLayout = codeLayout;
        this.inputContainer = inputContainer;
    }

    /**
     * Each lookup runs only inside the success branch of the previous one, and id is updated just
     * before each search. For example, if the flag image and the country label are found but the
     * phone input is missing, id was last set before the input lookup, so the message names the
     * input.
     */
    public static PhoneInputBinding bind(final View view) {
        // Id of the view currently looked up, reported if it is missing
        int id = 2131231022;
        // The first lookup; a missing flag image is reported using the starting value of id.
        final ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131231022);
        if (imageView != null) {
            id = 2131231024;
            final TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131231024);
            if (textView != null) {
                id = 2131231593;
                // The custom input class is enforced by the cast, so a widget of another class
                // fails here with ClassCastException.
                final PhoneNumberEditText phoneNumberEditText = (PhoneNumberEditText) ViewBindings
                        .findChildViewById(view, 2131231593);
                if (phoneNumberEditText != null) {
                    id = 2131231594;
                    final TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131231594);
                    if (textView2 != null) {
                        id = 2131231595;
                        // The layout around the input is a separate required view, looked up after
                        // the input and its label.
                        final TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view,
                                2131231595);
                        if (textInputLayout != null) {
                            id = 2131231656;
                            final RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view,
                                    2131231656);
                            if (relativeLayout != null) {
                                id = 2131231728;
                                final LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view,
                                        2131231728);
                                if (linearLayout != null) {
                                    // The root is cast to ConstraintLayout only after all seven
                                    // children are found, so a root of another type fails at this
                                    // point.
                                    return new PhoneInputBinding((ConstraintLayout) view, imageView, textView,
                                            phoneNumberEditText, textView2, textInputLayout, relativeLayout,
                                            linearLayout);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only after a lookup returned null; the resource name of id is put in the message
        // for readability.
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
