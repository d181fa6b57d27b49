/*
 * Gives typed access to the onboarding layout. bind() finds each required child by id, wraps the
 * included gift icon view in its own LayoutGiftIconLottieBinding, and builds the binding only
 * after all lookups succeed. Both inflate overloads inflate detached and then call bind(), which a
 * caller can also use on a root inflated elsewhere.
 */
package com.welridor.lock.screen.letter.signature.pattern.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.welridor.lock.screen.letter.signature.pattern.R;

/**
 * Typed views of R.layout.activity_on_boarding: the page pager, its dot row, the back icon and
 * the included gift icon layout, held as its own nested binding.
 */
public final class ActivityOnBoardingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutGiftIconLottieBinding includeGiftIcon;

  @NonNull
  public final ImageView mIVback;

  @NonNull
  public final ViewPager pagerIntroduction;

  @NonNull
  public final LinearLayout viewPagerCountDots;

  private ActivityOnBoardingBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutGiftIconLottieBinding includeGiftIcon, @NonNull ImageView mIVback,
      @NonNull ViewPager pagerIntroduction, @NonNull LinearLayout viewPagerCountDots) {
    this.rootView = rootView;
    this.includeGiftIcon = includeGiftIcon;
    this.mIVback = mIVback;
    this.pagerIntroduction = pagerIntroduction;
    this.viewPagerCountDots = viewPagerCountDots;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater build layout params for the
    // root. addView below then attaches the view only when attachToParent is set.
    View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnBoardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includeGiftIcon;
      // The include is looked up as a plain View because its own binding, not this one, knows its
      // inner views.
      View includeGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (includeGiftIcon == null) {
        break missingId;
      }
      // Binding the include here lets screens reach the gift icon's inner views through
      // includeGiftIcon's fields instead of looking them up again.
      LayoutGiftIconLottieBinding binding_includeGiftIcon = LayoutGiftIconLottieBinding.bind(includeGiftIcon);

      id = R.id.mIVback;
      ImageView mIVback = ViewBindings.findChildViewById(rootView, id);
      if (mIVback == null) {
        break missingId;
      }

      // The id is named pager_introduction, while the field that holds it is the camel-case
      // pagerIntroduction.
      id = R.id.pager_introduction;
      ViewPager pagerIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (pagerIntroduction == null) {
        break missingId;
      }

      id = R.id.viewPagerCountDots;
      LinearLayout viewPagerCountDots = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerCountDots == null) {
        break missingId;
      }

      return new ActivityOnBoardingBinding((RelativeLayout) rootView, binding_includeGiftIcon,
          mIVback, pagerIntroduction, viewPagerCountDots);
    }
    // This line is reached only through a break, so id holds the first missing view's id, and the
    // message names it, e.g. ending in "id/mIVback".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
