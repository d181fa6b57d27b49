/*
 * Binds the wallpaper layout to typed fields, one of which is itself a binding for an included
 * sub-layout. inflate loads R.layout.activity_wallpaper without letting the inflater attach it,
 * attaches by hand if asked, and then calls bind. bind finds seven required children by id in a
 * fixed order and wraps the included view with LayoutGiftIconLottieBinding.bind. It then casts the
 * root to LinearLayout. A missing child stops the search, and its resource name goes into a
 * NullPointerException.
 */
package com.welridor.lock.screen.letter.signature.pattern.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welridor.lock.screen.letter.signature.pattern.R;

public final class ActivityWallpaperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final GridView gridView;

  /**
   * Holds a nested binding object, not a raw View. Callers reach the included layout's children
   * through this field's own fields.
   */
  @NonNull
  public final LayoutGiftIconLottieBinding includeGiftIcon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar progressImage;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so the only way to get an instance is bind, which supplies every argument after its
   * lookups succeed.
   */
  private ActivityWallpaperBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull GridView gridView, @NonNull LayoutGiftIconLottieBinding includeGiftIcon,
      @NonNull ImageView ivBack, @NonNull ProgressBar progressImage, @NonNull TextView textView2,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.gridView = gridView;
    this.includeGiftIcon = includeGiftIcon;
    this.ivBack = ivBack;
    this.progressImage = progressImage;
    this.textView2 = textView2;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the layout's top view that bind casts.
    // The manual addView that follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id in id first. After a break, id names the view that was absent,
    // and only the first absent view in this order is reported.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.grid_view;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.includeGiftIcon;
      // The included layout is found as a plain View, because its fields come from the nested
      // binding rather than from this class.
      View includeGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (includeGiftIcon == null) {
        break missingId;
      }
      // Runs only after the null check above, so LayoutGiftIconLottieBinding.bind is never handed
      // a null view. If it throws, the lookups for iv_back and later are not reached.
      LayoutGiftIconLottieBinding binding_includeGiftIcon = LayoutGiftIconLottieBinding.bind(includeGiftIcon);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.progress_image;
      ProgressBar progressImage = ViewBindings.findChildViewById(rootView, id);
      if (progressImage == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, otherwise
      // ClassCastException is thrown after all lookups have passed.
      return new ActivityWallpaperBinding((LinearLayout) rootView, button, gridView,
          binding_includeGiftIcon, ivBack, progressImage, textView2, toolbar);
    }
    // Turns the numeric id left by the break into its "package:type/entry" resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
