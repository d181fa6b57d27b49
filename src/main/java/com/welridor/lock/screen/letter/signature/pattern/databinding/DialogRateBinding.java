/*
 * Binds the dialog_rate layout to typed fields: a CardView root holding a Button and a SmileRating
 * widget. Both inflate overloads inflate the layout and then call bind. bind looks up each child
 * by id under the root and returns a binding only when both are present. Otherwise it throws a
 * NullPointerException whose message names the missing id.
 */
package com.welridor.lock.screen.letter.signature.pattern.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welridor.lock.screen.letter.signature.pattern.R;
import com.hsalf.smilerating.SmileRating;

public final class DialogRateBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnYesExit;

  @NonNull
  public final SmileRating smileRating;

  private DialogRateBinding(@NonNull CardView rootView, @NonNull Button btnYesExit,
      @NonNull SmileRating smileRating) {
    this.rootView = rootView;
    this.btnYesExit = btnYesExit;
    this.smileRating = smileRating;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater give the root the parent's
    // layout params. The explicit addView below does the attaching, so this method returns the
    // binding of the inflated root either way.
    View root = inflater.inflate(R.layout.dialog_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order, btn_yes_exit then smile_rating. If both are absent, only
    // btn_yes_exit is named in the error.
    missingId: {
      id = R.id.btn_yes_exit;
      Button btnYesExit = ViewBindings.findChildViewById(rootView, id);
      if (btnYesExit == null) {
        break missingId;
      }

      id = R.id.smile_rating;
      SmileRating smileRating = ViewBindings.findChildViewById(rootView, id);
      if (smileRating == null) {
        break missingId;
      }

      // The root must be a CardView; any other root type fails this cast with ClassCastException,
      // even after both children were found.
      return new DialogRateBinding((CardView) rootView, btnYesExit, smileRating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
