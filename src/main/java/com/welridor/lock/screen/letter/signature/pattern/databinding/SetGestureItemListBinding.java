/*
 * Binds the views of the set_gesture_item_list layout to typed fields. Both inflate overloads
 * inflate that layout and pass its root to bind, which looks up five child views by id in a fixed
 * order and wraps them together with the root, cast to ConstraintLayout. A binding is built only
 * when every lookup succeeds; otherwise bind throws a NullPointerException that names the first id
 * it could not find, so callers never get a partly filled binding.
 */
package com.welridor.lock.screen.letter.signature.pattern.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welridor.lock.screen.letter.signature.pattern.R;

public final class SetGestureItemListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivGesture;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView tvAppName;

  private SetGestureItemListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAppIcon,
      @NonNull ImageView ivDelete, @NonNull ImageView ivGesture, @NonNull LinearLayout linearLayout2,
      @NonNull TextView tvAppName) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.ivDelete = ivDelete;
    this.ivGesture = ivGesture;
    this.linearLayout2 = linearLayout2;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetGestureItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach set to false, the root gets no layout params from a container
    // and is not added to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetGestureItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching is
    // done separately by addView below, so when attachToParent is true the parent must not be
    // null.
    View root = inflater.inflate(R.layout.set_gesture_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetGestureItemListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivAppIcon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivGesture;
      ImageView ivGesture = ViewBindings.findChildViewById(rootView, id);
      if (ivGesture == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // fails with ClassCastException here, even after all five lookups have succeeded.
      return new SetGestureItemListBinding((ConstraintLayout) rootView, ivAppIcon, ivDelete,
          ivGesture, linearLayout2, tvAppName);
    }
    // The numeric id is turned into its resource name so the message is readable; for example, a
    // missing tvAppName view is reported by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
