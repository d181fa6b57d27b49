/*
 * Exposes the pager root and four required children of R.layout.layout_viewpager as typed fields.
 * bind looks up the children in a fixed order, stops at the first missing one, and only then casts
 * the root to ViewPager. inflate only produces the tree and delegates to bind.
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
import androidx.viewpager.widget.ViewPager;

import com.welridor.lock.screen.letter.signature.pattern.R;
import com.welridor.lock.screen.letter.signature.pattern.views.SlideTextView;

public final class LayoutViewpagerBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  /**
   * Typed as plain View, so any widget with this ID satisfies it; pageTwo, by contrast, must be a
   * FrameLayout.
   */
  @NonNull
  public final View pageOne;

  @NonNull
  public final View pageThree;

  @NonNull
  public final FrameLayout pageTwo;

  @NonNull
  public final SlideTextView slide;

  /**
   * This is the root itself, identical to getRoot's result and never looked up by ID.
   */
  @NonNull
  public final ViewPager viewPager;

  private LayoutViewpagerBinding(@NonNull ViewPager rootView, @NonNull View pageOne,
      @NonNull View pageThree, @NonNull FrameLayout pageTwo, @NonNull SlideTextView slide,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.pageOne = pageOne;
    this.pageThree = pageThree;
    this.pageTwo = pageTwo;
    this.slide = slide;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to build matching LayoutParams; the addView below does the attaching.
    // A true flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.layout_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewpagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.page_one;
      View pageOne = ViewBindings.findChildViewById(rootView, id);
      if (pageOne == null) {
        break missingId;
      }

      id = R.id.page_three;
      View pageThree = ViewBindings.findChildViewById(rootView, id);
      if (pageThree == null) {
        break missingId;
      }

      id = R.id.page_two;
      FrameLayout pageTwo = ViewBindings.findChildViewById(rootView, id);
      if (pageTwo == null) {
        break missingId;
      }

      id = R.id.slide;
      SlideTextView slide = ViewBindings.findChildViewById(rootView, id);
      if (slide == null) {
        break missingId;
      }

      // Runs only after every lookup has succeeded, so a missing child is reported before a root
      // that is not a ViewPager.
      ViewPager viewPager = (ViewPager) rootView;

      return new LayoutViewpagerBinding((ViewPager) rootView, pageOne, pageThree, pageTwo, slide,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
