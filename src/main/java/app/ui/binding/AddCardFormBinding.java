/*
 * Holds typed references to the views of a card-entry form whose root is a RelativeLayout. The
 * static bind method looks up each required child by resource id under the given root, in a fixed
 * order. It stops at the first id that finds nothing and throws a NullPointerException naming that
 * resource. When every lookup succeeds, the found views go through the private constructor into
 * public final fields, so a caller gets either a fully populated binding or an exception. getRoot
 * hands back the root view to satisfy the ViewBinding interface.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sylatix.sonic.widget.SonicView;
import com.visa.SensoryBrandingView;

import io.parking.core.ui.widgets.LoadingButton;
import io.parking.core.ui.widgets.payment.CreditCardEditText;
import io.parking.core.ui.widgets.payment.ExpirationEditText;

/**
 * Final, with only a private constructor, so instances come only from bind; nothing here inflates
 * a layout, so the caller must supply a view that is already inflated.
 */
public final class AddCardFormBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that was passed to bind, cast
   * to RelativeLayout.
   */
  private final RelativeLayout rootView;

  /**
   * Every public field is final and set once in the constructor; because bind breaks out before
   * construction on any null lookup, no field of a binding it returns is null.
   */
  public final LinearLayout actionSection;

  public final TextInputEditText cardholderNameInput;

  public final TextInputLayout cardholderNameLayout;

  public final TextInputEditText nameInput;

  public final TextInputLayout nameLayout;

  public final LinearLayout billingSection;

  public final LinearLayout bottomSection;

  public final TextInputLayout cardNumberLayout;

  public final TextView errorText;

  /**
   * Declared as the custom CreditCardEditText rather than a plain text input, so the view with
   * this id in the layout must be of that class or a subclass, or bind fails with a
   * ClassCastException.
   */
  public final CreditCardEditText cardNumberInput;

  public final TextInputEditText cvvInput;

  public final TextInputLayout cvvLayout;

  public final TextInputLayout searchLayout;

  public final TextInputEditText searchInput;

  public final SwitchCompat saveCardSwitch;

  public final LinearLayout formContainer;

  public final VideoView videoView;

  /**
   * Typed as plain View, so any widget class placed at this id is accepted.
   */
  public final View separator;

  public final LinearLayout expirySection;

  public final ExpirationEditText expirationInput;

  public final TextInputLayout expirationLayout;

  public final LinearLayout cardSection;

  public final TextInputEditText postalInput;

  public final TextInputLayout postalLayout;

  public final TextInputEditText securityCodeInput;

  public final TextInputLayout securityCodeLayout;

  public final ProgressBar progressBar;

  public final SonicView sonicView;

  public final TextInputEditText amountInput;

  public final TextInputLayout amountLayout;

  public final TextView hintText;

  public final LoadingButton submitButton;

  public final ScrollView scrollContainer;

  public final SensoryBrandingView brandingView;

  public final LinearLayout footerSection;

  public final TextView infoText;

  public final TextView statusText;

  public final TextView subtitleText;

  public final LinearLayout securitySection;

  public final TextView titleText;

  /**
   * Name kept as it stands; like every other field it is required, so a layout without its id
   * makes bind throw.
   */
  public final TextView textView21;

  public final MaterialToolbar toolbar;

  public final TextInputEditText zipCodeInput;

  public final TextInputLayout zipCodeLayout;

  public final LinearLayout zipCodeSection;

  /**
   * Private and without checks: it trusts bind to pass non-null views in the order of its
   * parameters, which must line up with the argument list at the end of bind; swapping two
   * arguments of the same type, such as two TextInputEditText values, would still compile and wire
   * the wrong view to a field.
   */
  private AddCardFormBinding(RelativeLayout rootView,
      LinearLayout actionSection, TextInputEditText cardholderNameInput,
      TextInputLayout cardholderNameLayout, TextInputEditText nameInput,
      TextInputLayout nameLayout, LinearLayout billingSection,
      LinearLayout bottomSection, TextInputLayout cardNumberLayout,
      TextView errorText, CreditCardEditText cardNumberInput,
      TextInputEditText cvvInput, TextInputLayout cvvLayout,
      TextInputLayout searchLayout, TextInputEditText searchInput,
      SwitchCompat saveCardSwitch, LinearLayout formContainer,
      VideoView videoView, View separator,
      LinearLayout expirySection, ExpirationEditText expirationInput,
      TextInputLayout expirationLayout, LinearLayout cardSection,
      TextInputEditText postalInput, TextInputLayout postalLayout,
      TextInputEditText securityCodeInput, TextInputLayout securityCodeLayout,
      ProgressBar progressBar, SonicView sonicView,
      TextInputEditText amountInput, TextInputLayout amountLayout,
      TextView hintText, LoadingButton submitButton,
      ScrollView scrollContainer, SensoryBrandingView brandingView,
      LinearLayout footerSection, TextView infoText,
      TextView statusText, TextView subtitleText,
      LinearLayout securitySection, TextView titleText,
      TextView textView21, MaterialToolbar toolbar,
      TextInputEditText zipCodeInput, TextInputLayout zipCodeLayout,
      LinearLayout zipCodeSection) {
    this.rootView = rootView;
    this.actionSection = actionSection;
    this.cardholderNameInput = cardholderNameInput;
    this.cardholderNameLayout = cardholderNameLayout;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.billingSection = billingSection;
    this.bottomSection = bottomSection;
    this.cardNumberLayout = cardNumberLayout;
    this.errorText = errorText;
    this.cardNumberInput = cardNumberInput;
    this.cvvInput = cvvInput;
    this.cvvLayout = cvvLayout;
    this.searchLayout = searchLayout;
    this.searchInput = searchInput;
    this.saveCardSwitch = saveCardSwitch;
    this.formContainer = formContainer;
    this.videoView = videoView;
    this.separator = separator;
    this.expirySection = expirySection;
    this.expirationInput = expirationInput;
    this.expirationLayout = expirationLayout;
    this.cardSection = cardSection;
    this.postalInput = postalInput;
    this.postalLayout = postalLayout;
    this.securityCodeInput = securityCodeInput;
    this.securityCodeLayout = securityCodeLayout;
    this.progressBar = progressBar;
    this.sonicView = sonicView;
    this.amountInput = amountInput;
    this.amountLayout = amountLayout;
    this.hintText = hintText;
    this.submitButton = submitButton;
    this.scrollContainer = scrollContainer;
    this.brandingView = brandingView;
    this.footerSection = footerSection;
    this.infoText = infoText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.securitySection = securitySection;
    this.titleText = titleText;
    this.textView21 = textView21;
    this.toolbar = toolbar;
    this.zipCodeInput = zipCodeInput;
    this.zipCodeLayout = zipCodeLayout;
    this.zipCodeSection = zipCodeSection;
  }

  /**
   * Precondition: rootView is the inflated root of this form. Every child is found with
   * ViewBindings.findChildViewById, which searches the views below rootView and does not match
   * rootView itself, so the root never needs an id of its own.
   */
  public static AddCardFormBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    // Labelled block: each failed lookup breaks out to the code after the block, while full
    // success returns from inside it, so the lines after the block run only when a view is missing
    // and id still holds the failing value.
    missingId: {
      // Lookups run in ascending id order and stop at the first null, so only the first missing
      // view is reported: if both the view at this id and the toolbar's id were absent, the
      // message would name this one and no later lookup would run.
      id = 2131230737;
      // The cast follows the lookup; if a view with this id exists but is not a LinearLayout, a
      // ClassCastException escapes instead of the missing-view message.
      LinearLayout actionSection = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionSection == null) {
        break missingId;
      }

      // Example: if this lookup returns null, the break leaves id at 2131230817, and the message
      // after the block is built from that resource's name rather than from the earlier one.
      id = 2131230817;
      TextInputEditText cardholderNameInput = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cardholderNameInput == null) {
        break missingId;
      }

      id = 2131230818;
      TextInputLayout cardholderNameLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cardholderNameLayout == null) {
        break missingId;
      }

      id = 2131230819;
      TextInputEditText nameInput = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = 2131230820;
      TextInputLayout nameLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = 2131230896;
      LinearLayout billingSection = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (billingSection == null) {
        break missingId;
      }

      id = 2131230939;
      LinearLayout bottomSection = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomSection == null) {
        break missingId;
      }

      id = 2131230943;
      TextInputLayout cardNumberLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cardNumberLayout == null) {
        break missingId;
      }

      id = 2131230944;
      TextView errorText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = 2131230946;
      // The found view must be a CreditCardEditText or a subclass; a plain EditText at this id
      // passes the null check but fails the cast.
      CreditCardEditText cardNumberInput = (CreditCardEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cardNumberInput == null) {
        break missingId;
      }

      id = 2131230974;
      TextInputEditText cvvInput = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cvvInput == null) {
        break missingId;
      }

      id = 2131230975;
      TextInputLayout cvvLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cvvLayout == null) {
        break missingId;
      }

      id = 2131231035;
      TextInputLayout searchLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = 2131231036;
      TextInputEditText searchInput = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131231045;
      SwitchCompat saveCardSwitch = (SwitchCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (saveCardSwitch == null) {
        break missingId;
      }

      id = 2131231070;
      LinearLayout formContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = 2131231071;
      VideoView videoView = (VideoView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = 2131231151;
      // No cast here, matching the plain View field, so only absence of the id can fail this step.
      View separator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = 2131231166;
      LinearLayout expirySection = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (expirySection == null) {
        break missingId;
      }

      id = 2131231169;
      // Same pattern with another custom widget; the layout decides the class, and this cast only
      // checks it.
      ExpirationEditText expirationInput = (ExpirationEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (expirationInput == null) {
        break missingId;
      }

      id = 2131231170;
      TextInputLayout expirationLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (expirationLayout == null) {
        break missingId;
      }

      id = 2131231197;
      LinearLayout cardSection = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cardSection == null) {
        break missingId;
      }

      id = 2131231198;
      TextInputEditText postalInput = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (postalInput == null) {
        break missingId;
      }

      id = 2131231200;
      TextInputLayout postalLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (postalLayout == null) {
        break missingId;
      }

      id = 2131231342;
      TextInputEditText securityCodeInput = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (securityCodeInput == null) {
        break missingId;
      }

      id = 2131231344;
      TextInputLayout securityCodeLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (securityCodeLayout == null) {
        break missingId;
      }

      id = 2131231378;
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131231402;
      // The layout must place a SonicView, or a subclass, at this id for the cast to pass.
      SonicView sonicView = (SonicView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sonicView == null) {
        break missingId;
      }

      id = 2131231503;
      TextInputEditText amountInput = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = 2131231505;
      TextInputLayout amountLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = 2131231577;
      TextView hintText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131231686;
      LoadingButton submitButton = (LoadingButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131231702;
      ScrollView scrollContainer = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = 2131231734;
      // Cast like the others; a view of a different class here surfaces as ClassCastException, not
      // as a missing view.
      SensoryBrandingView brandingView = (SensoryBrandingView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (brandingView == null) {
        break missingId;
      }

      id = 2131231800;
      LinearLayout footerSection = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }

      id = 2131231801;
      TextView infoText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = 2131231802;
      TextView statusText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131231822;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131231832;
      LinearLayout securitySection = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (securitySection == null) {
        break missingId;
      }

      id = 2131231833;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131231882;
      // Looked up and checked exactly like the named views; its odd name has no effect on the
      // rules.
      TextView textView21 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = 2131231893;
      MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131232016;
      TextInputEditText zipCodeInput = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (zipCodeInput == null) {
        break missingId;
      }

      id = 2131232017;
      TextInputLayout zipCodeLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (zipCodeLayout == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means every required view was found.
      id = 2131232018;
      LinearLayout zipCodeSection = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (zipCodeSection == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all children were found, so a root of
      // another class passes every lookup and then fails with ClassCastException rather than the
      // missing-view message. Argument order must match the constructor's parameter list.
      return new AddCardFormBinding((RelativeLayout) rootView, actionSection,
          cardholderNameInput, cardholderNameLayout, nameInput, nameLayout, billingSection,
          bottomSection, cardNumberLayout, errorText, cardNumberInput, cvvInput, cvvLayout,
          searchLayout, searchInput, saveCardSwitch, formContainer, videoView, separator,
          expirySection, expirationInput, expirationLayout, cardSection, postalInput,
          postalLayout, securityCodeInput, securityCodeLayout, progressBar, sonicView,
          amountInput, amountLayout, hintText, submitButton, scrollContainer, brandingView,
          footerSection, infoText, statusText, subtitleText, securitySection, titleText,
          textView21, toolbar, zipCodeInput, zipCodeLayout, zipCodeSection);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form so the message is readable; it throws Resources.NotFoundException if
    // the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the failure so no caller ever holds a partially filled
    // binding; nothing catches it here, so it propagates to whoever called bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public RelativeLayout getRoot() {
    // Returns the root given to bind, the same object, which the ViewBinding interface requires.
    return rootView;
  }
}
