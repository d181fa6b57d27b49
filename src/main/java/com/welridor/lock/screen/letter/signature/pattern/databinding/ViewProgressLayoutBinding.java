/*
 * Wraps the view_progress_layout layout, whose only bound view is its LinearLayout root. The
 * inflate overloads inflate the layout and pass the root to bind, which performs no child lookups
 * and simply casts the root.
 */
package com.welridor.lock.screen.letter.signature.pattern.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welridor.lock.screen.letter.signature.pattern.R;

public final class ViewProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llProgress;

  private ViewProgressLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llProgress) {
    this.rootView = rootView;
    this.llProgress = llProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgressLayoutBinding bind(@NonNull View rootView) {
    // This check fails fast with a plain NullPointerException before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // llProgress is the root view itself, not a child, so getRoot and llProgress return the same
    // object. A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout llProgress = (LinearLayout) rootView;

    return new ViewProgressLayoutBinding((LinearLayout) rootView, llProgress);
  }
}
