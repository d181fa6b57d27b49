/*
 * Inflates or wraps the intruder-list layout and looks up its four required child views by id
 * once, so screens can read them as typed final fields. Both inflate overloads end in bind(),
 * which is also the entry point for a view inflated elsewhere. bind() either returns a binding
 * with every field non-null or throws, so a partly filled binding cannot exist.
 */
package com.welridor.lock.screen.letter.signature.pattern.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welridor.lock.screen.letter.signature.pattern.R;

/**
 * Typed views of R.layout.activity_intruder_list: the back and delete icons, the no-photos image
 * and the photo list, under a LinearLayout root.
 */
public final class ActivityIntruderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivNoPhotos;

  @NonNull
  public final RecyclerView rvIntruderList;

  private ActivityIntruderListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivDelete, @NonNull ImageView ivNoPhotos,
      @NonNull RecyclerView rvIntruderList) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivNoPhotos = ivNoPhotos;
    this.rvIntruderList = rvIntruderList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntruderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntruderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, and the parent is used only for layout params. It is
    // added by hand below when asked, so attachment stays under this method's control.
    View root = inflater.inflate(R.layout.activity_intruder_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntruderListBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block runs the lookups in order. The first one that finds nothing breaks out
    // with id still holding the id that failed.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivNoPhotos;
      ImageView ivNoPhotos = ViewBindings.findChildViewById(rootView, id);
      if (ivNoPhotos == null) {
        break missingId;
      }

      id = R.id.rvIntruderList;
      RecyclerView rvIntruderList = ViewBindings.findChildViewById(rootView, id);
      if (rvIntruderList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root view is not a LinearLayout.
      return new ActivityIntruderListBinding((LinearLayout) rootView, ivBack, ivDelete, ivNoPhotos,
          rvIntruderList);
    }
    // getResourceName turns the failed id into its full name for the message, e.g.
    // "package:id/ivDelete".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
