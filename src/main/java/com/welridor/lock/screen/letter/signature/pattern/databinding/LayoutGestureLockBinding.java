/*
 * Binds the layout_gesture_lock layout to a FrameLayout root with two TextViews and a
 * GestureOverlayView found by id. inflate builds the tree and delegates to bind. bind checks the
 * three ids in turn and constructs the binding only when every one is present, so its fields are
 * never null. A missing child ends in a NullPointerException naming that id.
 */
package com.welridor.lock.screen.letter.signature.pattern.databinding;

import android.gesture.GestureOverlayView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welridor.lock.screen.letter.signature.pattern.R;

public final class LayoutGestureLockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView gestureLockTitle;

  @NonNull
  public final GestureOverlayView gesturesOverlay;

  @NonNull
  public final TextView tvPreview;

  private LayoutGestureLockBinding(@NonNull FrameLayout rootView,
      @NonNull TextView gestureLockTitle, @NonNull GestureOverlayView gesturesOverlay,
      @NonNull TextView tvPreview) {
    this.rootView = rootView;
    this.gestureLockTitle = gestureLockTitle;
    this.gesturesOverlay = gesturesOverlay;
    this.tvPreview = tvPreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGestureLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGestureLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returned detached so bind receives the inflated root; addView then attaches it when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_gesture_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGestureLockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // With gestures_overlay and tvPreview both missing, id holds gestures_overlay when the block
      // is left, so only that one is reported.
      id = R.id.gesture_lock_title;
      TextView gestureLockTitle = ViewBindings.findChildViewById(rootView, id);
      if (gestureLockTitle == null) {
        break missingId;
      }

      id = R.id.gestures_overlay;
      GestureOverlayView gesturesOverlay = ViewBindings.findChildViewById(rootView, id);
      if (gesturesOverlay == null) {
        break missingId;
      }

      id = R.id.tvPreview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout.
      return new LayoutGestureLockBinding((FrameLayout) rootView, gestureLockTitle, gesturesOverlay,
          tvPreview);
    }
    // Turns the int id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
