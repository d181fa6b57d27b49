/*
 * Binds the layout R.layout.dialog_exit_with_native_ad to typed fields, with a CardView as its
 * root. inflate creates the view tree without letting the inflater attach it, adds it to a parent
 * only on request, and calls bind. bind finds five required children by id. The cvExitDialog field
 * is not looked up: it is the root itself, cast to CardView. A missing child ends the lookups, and
 * its resource name is reported in a NullPointerException.
 */
package com.welridor.lock.screen.letter.signature.pattern.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welridor.lock.screen.letter.signature.pattern.R;

public final class DialogExitWithNativeAdBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnYes;

  /**
   * Refers to the same object that getRoot returns; no separate lookup is done for it.
   */
  @NonNull
  public final CardView cvExitDialog;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  /**
   * A FrameLayout container. This class only finds it and does not fill it.
   */
  @NonNull
  public final FrameLayout flExitDialogAdPlaceholder;

  /**
   * Private, so instances are created only by bind, after every lookup has succeeded.
   */
  private DialogExitWithNativeAdBinding(@NonNull CardView rootView, @NonNull Button btnNo,
      @NonNull Button btnYes, @NonNull CardView cvExitDialog, @NonNull TextView dialogMessage,
      @NonNull TextView dialogTitle, @NonNull FrameLayout flExitDialogAdPlaceholder) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.cvExitDialog = cvExitDialog;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
    this.flExitDialogAdPlaceholder = flExitDialogAdPlaceholder;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitWithNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitWithNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is this layout's CardView top element. A non-null
    // parent is required for the addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_exit_with_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitWithNativeAdBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so after a break it names the first child that was
    // missing, in the order btn_no, btn_yes, dialogMessage, dialogTitle,
    // flExitDialogAdPlaceholder.
    missingId: {
      id = R.id.btn_no;
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      // Casting the root instead of searching means no id is recorded for this step. A root that
      // is not a CardView throws ClassCastException here, before dialogMessage and the later
      // children are checked.
      CardView cvExitDialog = (CardView) rootView;

      id = R.id.dialogMessage;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.flExitDialogAdPlaceholder;
      FrameLayout flExitDialogAdPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flExitDialogAdPlaceholder == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as cvExitDialog, so both fields hold
      // the same CardView.
      return new DialogExitWithNativeAdBinding((CardView) rootView, btnNo, btnYes, cvExitDialog,
          dialogMessage, dialogTitle, flExitDialogAdPlaceholder);
    }
    // Turns the id left by the break into its "package:type/entry" resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
