/*
 * Binds the layout R.layout.adapter_item_background to typed fields. inflate creates the view
 * tree, attaches it by hand only when asked, and passes the root to bind. bind requires three
 * children: image_thumb, selected and selectedcheck. It casts the root to FrameLayout and keeps
 * all four references in final fields. The first child it cannot find produces a
 * NullPointerException whose message names that child's resource.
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

public final class AdapterItemBackgroundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageThumb;

  /**
   * Typed as a plain View, so any kind of view carrying the selected id satisfies the lookup.
   * Callers get only View methods unless they cast.
   */
  @NonNull
  public final View selected;

  @NonNull
  public final ImageView selectedcheck;

  /**
   * Private, so instances are built only by bind after all three children were found.
   */
  private AdapterItemBackgroundBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageThumb,
      @NonNull View selected, @NonNull ImageView selectedcheck) {
    this.rootView = rootView;
    this.imageThumb = imageThumb;
    this.selected = selected;
    this.selectedcheck = selectedcheck;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach, so root is always this layout's top view. The
    // addView below runs only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.adapter_item_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemBackgroundBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so on break it still holds the id that failed. With
    // image_thumb and selectedcheck both missing, the search stops at image_thumb and only that id
    // is reported.
    missingId: {
      id = R.id.image_thumb;
      ImageView imageThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageThumb == null) {
        break missingId;
      }

      id = R.id.selected;
      View selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.selectedcheck;
      ImageView selectedcheck = ViewBindings.findChildViewById(rootView, id);
      if (selectedcheck == null) {
        break missingId;
      }

      // A top element other than FrameLayout makes this cast throw ClassCastException.
      return new AdapterItemBackgroundBinding((FrameLayout) rootView, imageThumb, selected,
          selectedcheck);
    }
    // Resolves the failing numeric id into its "package:type/entry" name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
