/*
 * Wraps the new-session layout's root and its three required children in typed fields, built once
 * by bind. bind finds the toolbar and both frame containers under the root, throws if any is
 * missing, and keeps the root as a plain View, so the root may be of any view type.
 */
package io.parking.core.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import io.parking.core.R;

/**
 * Binding of the new-session screen (view_create_session): the toolbar, the container the zone,
 * space, vehicle and rate scenes take turns in, and the container of the checkout it opens.
 */
public final class ViewCreateSessionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final FrameLayout sceneContainer;

  @NonNull
  public final FrameLayout container;

  private ViewCreateSessionBinding(@NonNull View rootView, @NonNull MaterialToolbar toolbar,
      @NonNull FrameLayout sceneContainer, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.sceneContainer = sceneContainer;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreateSessionBinding bind(@NonNull View rootView) {
    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    FrameLayout sceneContainer = ViewBindings.findChildViewById(rootView, R.id.sceneContainer);
    FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
    if (toolbar == null || sceneContainer == null || container == null) {
      // The message is fixed text; it names neither the missing id nor which of the three lookups
      // returned null.
      throw new NullPointerException("Missing required view in view_create_session");
    }
    return new ViewCreateSessionBinding(rootView, toolbar, sceneContainer, container);
  }
}
