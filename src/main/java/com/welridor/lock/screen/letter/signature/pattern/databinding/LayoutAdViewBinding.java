/*
 * Wraps the layout_ad_view layout, whose root FrameLayout is itself the ad container. The binding
 * therefore looks up no children by id, and bind has no missing-id path.
 */
package com.welridor.lock.screen.letter.signature.pattern.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welridor.lock.screen.letter.signature.pattern.R;

public final class LayoutAdViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView; bind sets both fields from the one cast root.
   */
  @NonNull
  public final FrameLayout adViewContainer;

  private LayoutAdViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adViewContainer) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only; when attachToParent is true the root is added to parent
    // here, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdViewBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, bind checks rootView for null itself and throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // An unchecked cast: a root that is not a FrameLayout throws ClassCastException.
    FrameLayout adViewContainer = (FrameLayout) rootView;

    return new LayoutAdViewBinding((FrameLayout) rootView, adViewContainer);
  }
}
