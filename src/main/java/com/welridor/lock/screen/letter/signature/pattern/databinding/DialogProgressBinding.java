/*
 * Binds the views of the dialog_progress layout into one object with typed fields: a LinearLayout
 * root holding loading dots, a progress bar and a text label. Both inflate overloads build the
 * view tree and pass it to bind. bind can also be called directly on a root that is already
 * inflated. It either returns a filled binding or throws, naming the first child id it could not
 * find.
 */
package com.welridor.lock.screen.letter.signature.pattern.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eyalbira.loadingdots.LoadingDots;
import com.welridor.lock.screen.letter.signature.pattern.R;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingDots ldPDDots;

  /**
   * The same object as rootView: bind assigns the cast root here rather than looking a child up by
   * id.
   */
  @NonNull
  public final LinearLayout llPDMain;

  @NonNull
  public final ProgressBar pbPDLoading;

  @NonNull
  public final TextView tvPDLoading;

  private DialogProgressBinding(@NonNull LinearLayout rootView, @NonNull LoadingDots ldPDDots,
      @NonNull LinearLayout llPDMain, @NonNull ProgressBar pbPDLoading,
      @NonNull TextView tvPDLoading) {
    this.rootView = rootView;
    this.ldPDDots = ldPDDots;
    this.llPDMain = llPDMain;
    this.pbPDLoading = pbPDLoading;
    this.tvPDLoading = tvPDLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params, since attachToRoot is false. Attaching
    // is done by the next step, so the return value stays the inflated root. If attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves id on the first view that was not found;
    // views after it are not searched.
    missingId: {
      id = R.id.ldPDDots;
      LoadingDots ldPDDots = ViewBindings.findChildViewById(rootView, id);
      if (ldPDDots == null) {
        break missingId;
      }

      // An unchecked cast: bind throws ClassCastException if rootView is not a LinearLayout.
      LinearLayout llPDMain = (LinearLayout) rootView;

      id = R.id.pbPDLoading;
      ProgressBar pbPDLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbPDLoading == null) {
        break missingId;
      }

      id = R.id.tvPDLoading;
      TextView tvPDLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvPDLoading == null) {
        break missingId;
      }

      return new DialogProgressBinding((LinearLayout) rootView, ldPDDots, llPDMain, pbPDLoading,
          tvPDLoading);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry. For
    // example, a missing progress bar gives a message ending in id/pbPDLoading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
