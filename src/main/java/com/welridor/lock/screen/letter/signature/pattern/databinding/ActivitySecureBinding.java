/*
 * Binds the security screen's layout, which SecureActivity inflates with the one-argument inflate
 * and then wires through these fields. bind() checks the back icon, the gesture row and the PIN
 * row in that order and fails on the first missing one, so a binding either holds all three views
 * or is never built.
 */
package com.welridor.lock.screen.letter.signature.pattern.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welridor.lock.screen.letter.signature.pattern.R;

/**
 * Typed views of R.layout.activity_secure: the back icon and the two security rows.
 */
public final class ActivitySecureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llChangeGesture;

  @NonNull
  public final LinearLayout llChangePin;

  private ActivitySecureBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llChangeGesture, @NonNull LinearLayout llChangePin) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llChangeGesture = llChangeGesture;
    this.llChangePin = llChangePin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecureBinding inflate(@NonNull LayoutInflater inflater) {
    // SecureActivity uses this one-argument form. With a null parent and no attachment, the caller
    // places the root itself, here through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_secure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These are the same ids that SecureActivity's onClick switches on. Renaming one in the
      // layout breaks both the lookup here and the click routing there.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_change_gesture;
      LinearLayout llChangeGesture = ViewBindings.findChildViewById(rootView, id);
      if (llChangeGesture == null) {
        break missingId;
      }

      id = R.id.ll_change_pin;
      LinearLayout llChangePin = ViewBindings.findChildViewById(rootView, id);
      if (llChangePin == null) {
        break missingId;
      }

      // The cast matches getRoot's declared LinearLayout return type.
      return new ActivitySecureBinding((LinearLayout) rootView, ivBack, llChangeGesture,
          llChangePin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
