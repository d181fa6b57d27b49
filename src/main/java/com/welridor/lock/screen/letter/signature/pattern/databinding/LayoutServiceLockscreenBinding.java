/*
 * Holds typed references to the lock-screen container view and four children found by ID under it.
 * The inflate overloads build the tree from R.layout.layout_service_lockscreen and pass it to
 * bind. bind checks each required child in turn and either returns a populated instance or throws,
 * naming the first missing ID.
 */
package com.welridor.lock.screen.letter.signature.pattern.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welridor.lock.screen.letter.signature.pattern.R;
import com.welridor.lock.screen.letter.signature.pattern.views.ServiceLayout;

public final class LayoutServiceLockscreenBinding implements ViewBinding {
  @NonNull
  private final ServiceLayout rootView;

  @NonNull
  public final FrameLayout frameLock;

  @NonNull
  public final ImageView imShortcutPasscode;

  @NonNull
  public final ImageView imShortcutSettings;

  @NonNull
  public final ImageView imageWallpaper;

  /**
   * This is the root itself, the same object getRoot returns, and it is never looked up by ID.
   */
  @NonNull
  public final ServiceLayout serviceLayout;

  private LayoutServiceLockscreenBinding(@NonNull ServiceLayout rootView,
      @NonNull FrameLayout frameLock, @NonNull ImageView imShortcutPasscode,
      @NonNull ImageView imShortcutSettings, @NonNull ImageView imageWallpaper,
      @NonNull ServiceLayout serviceLayout) {
    this.rootView = rootView;
    this.frameLock = frameLock;
    this.imShortcutPasscode = imShortcutPasscode;
    this.imShortcutSettings = imShortcutSettings;
    this.imageWallpaper = imageWallpaper;
    this.serviceLayout = serviceLayout;
  }

  @Override
  @NonNull
  public ServiceLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServiceLockscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutServiceLockscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the view detached even when attachToParent is true; the manual addView below keeps
    // root as the inflated view. A true flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.layout_service_lockscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutServiceLockscreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frame_lock;
      FrameLayout frameLock = ViewBindings.findChildViewById(rootView, id);
      if (frameLock == null) {
        break missingId;
      }

      id = R.id.im_shortcut_passcode;
      ImageView imShortcutPasscode = ViewBindings.findChildViewById(rootView, id);
      if (imShortcutPasscode == null) {
        break missingId;
      }

      id = R.id.im_shortcut_settings;
      ImageView imShortcutSettings = ViewBindings.findChildViewById(rootView, id);
      if (imShortcutSettings == null) {
        break missingId;
      }

      id = R.id.image_wallpaper;
      ImageView imageWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (imageWallpaper == null) {
        break missingId;
      }

      // This cast comes after all four lookups, so a root of the wrong type is only detected once
      // every child has been found. A missing child is therefore reported before a type mismatch.
      ServiceLayout serviceLayout = (ServiceLayout) rootView;

      return new LayoutServiceLockscreenBinding((ServiceLayout) rootView, frameLock,
          imShortcutPasscode, imShortcutSettings, imageWallpaper, serviceLayout);
    }
    // id still holds the ID of the failed lookup, so the message names exactly that view, in the
    // form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
