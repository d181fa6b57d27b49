/*
 * Binds a single required gesture view inside a FrameLayout root. inflate builds the tree from
 * R.layout.layout_signature, and bind either finds the child or throws, naming its ID.
 */
package com.welridor.lock.screen.letter.signature.pattern.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welridor.lock.screen.letter.signature.pattern.R;
import com.welridor.lock.screen.letter.signature.pattern.views.GestureLockView;

public final class LayoutSignatureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The layout entry with this ID must be a GestureLockView or a subclass; otherwise the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final GestureLockView gestureLayout;

  private LayoutSignatureBinding(@NonNull FrameLayout rootView,
      @NonNull GestureLockView gestureLayout) {
    this.rootView = rootView;
    this.gestureLayout = gestureLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the addView below does the attaching, so the root, not the
    // parent, still goes to bind.
    View root = inflater.inflate(R.layout.layout_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignatureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gesture_layout;
      GestureLockView gestureLayout = ViewBindings.findChildViewById(rootView, id);
      if (gestureLayout == null) {
        break missingId;
      }

      // The root is cast only here, after the lookup, so a missing gesture view is reported before
      // a root that is not a FrameLayout would be.
      return new LayoutSignatureBinding((FrameLayout) rootView, gestureLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
