/*
 * Binds the set-gesture layout. bind() resolves the included gift icon into a nested binding, then
 * finds the back icon and the gesture list, and builds the binding only when all three are found.
 * Both inflate overloads funnel into bind(), so one id check covers both fresh inflation and
 * wrapping an existing root. A missing view fails at bind time with a message naming its id,
 * rather than later as a null field.
 */
package com.welridor.lock.screen.letter.signature.pattern.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welridor.lock.screen.letter.signature.pattern.R;

/**
 * Typed views of R.layout.activity_set_gesture. The included gift icon layout is held as its own
 * nested binding.
 */
public final class ActivitySetGestureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutGiftIconLottieBinding includeGiftIcon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rcvSetGesture;

  private ActivitySetGestureBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutGiftIconLottieBinding includeGiftIcon, @NonNull ImageView ivBack,
      @NonNull RecyclerView rcvSetGesture) {
    this.rootView = rootView;
    this.includeGiftIcon = includeGiftIcon;
    this.ivBack = ivBack;
    this.rcvSetGesture = rcvSetGesture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetGestureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand, which keeps attachToParent as the single
    // switch for whether parent gains the view.
    View root = inflater.inflate(R.layout.activity_set_gesture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetGestureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includeGiftIcon;
      View includeGiftIcon = ViewBindings.findChildViewById(rootView, id);
      // A missing include breaks out before its nested binding is attempted, so the error message
      // names includeGiftIcon.
      if (includeGiftIcon == null) {
        break missingId;
      }
      LayoutGiftIconLottieBinding binding_includeGiftIcon = LayoutGiftIconLottieBinding.bind(includeGiftIcon);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rcvSetGesture;
      RecyclerView rcvSetGesture = ViewBindings.findChildViewById(rootView, id);
      if (rcvSetGesture == null) {
        break missingId;
      }

      // Callers receive rcvSetGesture ready for an adapter; the binding itself sets no adapter or
      // layout manager.
      return new ActivitySetGestureBinding((LinearLayout) rootView, binding_includeGiftIcon, ivBack,
          rcvSetGesture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
