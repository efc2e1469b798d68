/*
 * Binds a RelativeLayout with two images, a text view and an included sub-layout wrapped in its
 * own ImageTextBinding. inflate builds the tree and calls bind. bind walks the ids in order; for
 * the include, it checks only that the included root exists before delegating its children to
 * ImageTextBinding.bind. A missing view aborts with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class IncludeRelativeBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView secondaryImage;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageTextBinding includedBinding;

  private IncludeRelativeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageTextBinding includedBinding, @NonNull ImageView secondaryImage,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.secondaryImage = secondaryImage;
    this.textView = textView;
    this.includedBinding = includedBinding;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRelativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131427570, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRelativeBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view is reported by its resource name.
    int id;
    missingId: {
      // ImageTextItemBinding looks up the same id number; each binding searches only under the
      // root it is given.
      id = 2131231293;
      ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131231310;
      View included = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // The nested bind runs before secondaryImage and textView are looked up, so anything
      // ImageTextBinding.bind throws surfaces ahead of a later missing view here.
      ImageTextBinding includedBinding = ImageTextBinding.bind(included);

      id = 2131231369;
      ImageView secondaryImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondaryImage == null) {
        break missingId;
      }

      id = 2131231882;
      TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // includedBinding is the third constructor argument, between the two images; both images are
      // positional ImageViews, so swapping them would compile and bind the wrong one.
      return new IncludeRelativeBinding((RelativeLayout) rootView, imageView, includedBinding,
          secondaryImage, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
