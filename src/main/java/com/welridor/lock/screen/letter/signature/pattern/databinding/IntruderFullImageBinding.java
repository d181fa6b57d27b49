/*
 * Binds the intruder_full_image layout to typed fields: a ConstraintLayout root with a Button and
 * an ImageView. The inflate overloads create the view tree and hand it to bind, which resolves
 * both children by id. getRoot gives back the ConstraintLayout that callers add to their own view
 * hierarchy.
 */
package com.welridor.lock.screen.letter.signature.pattern.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welridor.lock.screen.letter.signature.pattern.R;

public final class IntruderFullImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView ivIntruderFullImage;

  private IntruderFullImageBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull ImageView ivIntruderFullImage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ivIntruderFullImage = ivIntruderFullImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntruderFullImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntruderFullImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attachment happens in the if below, and it
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.intruder_full_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntruderFullImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // btnCancel is checked before ivIntruderFullImage. A break leaves id holding the id of
    // whichever was missing first, and the code after the block reports that id.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.ivIntruderFullImage;
      ImageView ivIntruderFullImage = ViewBindings.findChildViewById(rootView, id);
      if (ivIntruderFullImage == null) {
        break missingId;
      }

      // Both children were found, so the root is cast to ConstraintLayout; a root of another type
      // throws ClassCastException here.
      return new IntruderFullImageBinding((ConstraintLayout) rootView, btnCancel,
          ivIntruderFullImage);
    }
    // The message carries the resource name, e.g. a name ending in id/ivIntruderFullImage when the
    // image view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
