/*
 * Binds the four child views of the view_gallery_album layout under a ConstraintLayout root. The
 * inflate overloads inflate the layout and pass the root to bind. bind resolves each view by a
 * literal integer id, in a fixed order, and builds the binding only when all four are present; at
 * the first id with no matching view it throws a NullPointerException that names that id's
 * resource.
 */
package com.welridor.lock.screen.letter.signature.pattern.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welridor.lock.screen.letter.signature.pattern.R;

public final class ViewGalleryAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAlbumImage;

  @NonNull
  public final ImageView ivAlbumImageBG;

  @NonNull
  public final ImageView ivCorruptImage;

  @NonNull
  public final TextView tvImageName;

  private ViewGalleryAlbumBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAlbumImage,
      @NonNull ImageView ivAlbumImageBG, @NonNull ImageView ivCorruptImage,
      @NonNull TextView tvImageName) {
    this.rootView = rootView;
    this.ivAlbumImage = ivAlbumImage;
    this.ivAlbumImageBG = ivAlbumImageBG;
    this.ivCorruptImage = ivCorruptImage;
    this.tvImageName = tvImageName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGalleryAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGalleryAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to make layout params. Attaching happens through addView
    // below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_gallery_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGalleryAlbumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each literal is used as a view id and searched for under rootView. A literal that no view
      // in the inflated layout carries makes bind throw at that step, so these values have to stay
      // in step with the layout's ids.
      id = 2131296672;
      ImageView ivAlbumImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumImage == null) {
        break missingId;
      }

      id = 2131296673;
      ImageView ivAlbumImageBG = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumImageBG == null) {
        break missingId;
      }

      id = 2131296676;
      ImageView ivCorruptImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCorruptImage == null) {
        break missingId;
      }

      id = 2131297120;
      TextView tvImageName = ViewBindings.findChildViewById(rootView, id);
      if (tvImageName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; the four children have
      // already been checked for null at this point.
      return new ViewGalleryAlbumBinding((ConstraintLayout) rootView, ivAlbumImage, ivAlbumImageBG,
          ivCorruptImage, tvImageName);
    }
    // The message shows the failing id's resource name rather than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
