/*
 * Binds one list-item view tree from R.layout.list_item_feedback: a ConstraintLayout root holding
 * three required children. Callers either inflate a new tree or pass an existing one to bind. bind
 * returns a filled instance or throws, naming the first missing ID.
 */
package com.welridor.lock.screen.letter.signature.pattern.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welridor.lock.screen.letter.signature.pattern.R;

public final class ListItemFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close1;

  @NonNull
  public final AppCompatImageView ivAdd;

  /**
   * A nested ConstraintLayout found by ID, and a separate view from the root even though both have
   * the same type.
   */
  @NonNull
  public final ConstraintLayout relativeImg1;

  private ListItemFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close1,
      @NonNull AppCompatImageView ivAdd, @NonNull ConstraintLayout relativeImg1) {
    this.rootView = rootView;
    this.close1 = close1;
    this.ivAdd = ivAdd;
    this.relativeImg1 = relativeImg1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; if attachToParent is true the method adds the view itself, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.list_item_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in the order close_1, iv_add, relative_img_1. The first absent view ends the
      // block, leaving id at its value.
      id = R.id.close_1;
      ImageView close1 = ViewBindings.findChildViewById(rootView, id);
      if (close1 == null) {
        break missingId;
      }

      id = R.id.iv_add;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.relative_img_1;
      ConstraintLayout relativeImg1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeImg1 == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout raises
      // ClassCastException only after all three children are found.
      return new ListItemFeedbackBinding((ConstraintLayout) rootView, close1, ivAdd, relativeImg1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
