/*
 * Binds the layout_gift_icon_lottie layout to a ConstraintLayout root and two LottieAnimationView
 * children. clGift is not looked up as a child but is the root itself, so getRoot and clGift
 * return the same object. inflate delegates to bind, which casts the root, then finds the two
 * animation views by id and builds the binding only when both exist.
 */
package com.welridor.lock.screen.letter.signature.pattern.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.welridor.lock.screen.letter.signature.pattern.R;

public final class LayoutGiftIconLottieBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGift;

  @NonNull
  public final LottieAnimationView mainLaGift;

  @NonNull
  public final LottieAnimationView mainLaGiftBlast;

  private LayoutGiftIconLottieBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGift, @NonNull LottieAnimationView mainLaGift,
      @NonNull LottieAnimationView mainLaGiftBlast) {
    this.rootView = rootView;
    this.clGift = clGift;
    this.mainLaGift = mainLaGift;
    this.mainLaGiftBlast = mainLaGiftBlast;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftIconLottieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftIconLottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns this layout's root; attachToParent true needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_gift_icon_lottie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftIconLottieBinding bind(@NonNull View rootView) {
    // The root layout itself is the clGift view.
    ConstraintLayout clGift = (ConstraintLayout) rootView;
    // The cast above runs before any lookup, so a root of another type throws ClassCastException
    // before any id is checked; id then tracks the view currently being looked up.
    int id;
    missingId: {
      id = R.id.main_la_gift;
      LottieAnimationView mainLaGift = ViewBindings.findChildViewById(rootView, id);
      if (mainLaGift == null) {
        break missingId;
      }

      // Reached only if main_la_gift was found, so with both views absent the error names
      // main_la_gift.
      id = R.id.main_la_gift_blast;
      LottieAnimationView mainLaGiftBlast = ViewBindings.findChildViewById(rootView, id);
      if (mainLaGiftBlast == null) {
        break missingId;
      }

      return new LayoutGiftIconLottieBinding((ConstraintLayout) rootView, clGift, mainLaGift,
          mainLaGiftBlast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
