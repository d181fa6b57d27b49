/*
 * Binds the splash layout to typed fields. inflate loads R.layout.activity_splash_app, can attach
 * it to a parent, and passes the root to bind. bind looks up four required children by id in a
 * fixed order. If all four are found, it casts the root to RelativeLayout and stores the root and
 * children in final fields. The first child that is absent stops the search and raises an
 * exception naming its resource id.
 */
package com.welridor.lock.screen.letter.signature.pattern.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.eyalbira.loadingdots.LoadingDots;
import com.welridor.lock.screen.letter.signature.pattern.R;

public final class ActivitySplashAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationViewItem;

  @NonNull
  public final LoadingDots processDots;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvLoading;

  /**
   * Private, so instances come only from bind, and bind calls it only after finding every child.
   */
  private ActivitySplashAppBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationViewItem, @NonNull LoadingDots processDots,
      @NonNull ProgressBar progressBar, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.animationViewItem = animationViewItem;
    this.processDots = processDots;
    this.progressBar = progressBar;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The root's XML layout params are then
    // inflated with no container to resolve them against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own top view rather
    // than the parent, and bind needs that view to cast the root. Attaching is done by hand
    // afterwards, so a non-null parent is required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashAppBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching. Breaking out therefore leaves id holding the
    // view that was missing, and if several are missing only the first in this order is reported.
    missingId: {
      id = R.id.animation_view_item;
      LottieAnimationView animationViewItem = ViewBindings.findChildViewById(rootView, id);
      if (animationViewItem == null) {
        break missingId;
      }

      id = R.id.process_dots;
      LoadingDots processDots = ViewBindings.findChildViewById(rootView, id);
      if (processDots == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a RelativeLayout,
      // even when all four children were found.
      return new ActivitySplashAppBinding((RelativeLayout) rootView, animationViewItem, processDots,
          progressBar, tvLoading);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name, so the message
    // names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
