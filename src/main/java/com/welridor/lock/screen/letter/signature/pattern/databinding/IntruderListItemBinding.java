/*
 * Binds the intruder_list_item layout to typed fields: a ConstraintLayout root with an ImageView,
 * a LinearLayout and two TextViews for the date and the time. inflate builds the tree from the
 * layout resource and passes it to bind. bind resolves all four children by id and builds the
 * binding only when every one is found, so no field of a returned binding is null. A missing child
 * stops the lookups and raises a NullPointerException naming its id.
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

public final class IntruderListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvImageDate;

  @NonNull
  public final TextView tvImageTime;

  private IntruderListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull LinearLayout linearLayout,
      @NonNull TextView tvImageDate, @NonNull TextView tvImageTime) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.tvImageDate = tvImageDate;
    this.tvImageTime = tvImageTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntruderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntruderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. If attachToParent is true, the root is added to
    // parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.intruder_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntruderListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Four lookups run in order: imageView, linearLayout, tvImageDate, tvImageTime. Because id is
    // reassigned just before each lookup, a layout missing both text views reports tvImageDate,
    // the first one checked.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tvImageDate;
      TextView tvImageDate = ViewBindings.findChildViewById(rootView, id);
      if (tvImageDate == null) {
        break missingId;
      }

      id = R.id.tvImageTime;
      TextView tvImageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvImageTime == null) {
        break missingId;
      }

      // The four children are now known to be non-null. The root must be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new IntruderListItemBinding((ConstraintLayout) rootView, imageView, linearLayout,
          tvImageDate, tvImageTime);
    }
    // The int id is turned back into its resource name so the message names the view, e.g. one
    // ending in id/tvImageTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
