/*
 * Wraps a passcode-lock view tree and exposes its root plus twenty-two named child views as final
 * fields, so callers do not repeat findViewById calls. Either inflate overload builds the tree
 * from R.layout.layout_passcodelock and passes it to bind. bind looks up every required child and
 * either returns a fully populated instance or throws. An instance never changes after
 * construction, and its fields point into the view hierarchy they were found in.
 */
package com.welridor.lock.screen.letter.signature.pattern.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welridor.lock.screen.letter.signature.pattern.R;
import com.welridor.lock.screen.letter.signature.pattern.other.PINLayout;

/**
 * Instances come only from bind, because the constructor is private, so every public field has
 * passed bind's null check before the object exists.
 */
public final class LayoutPasscodelockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linPasscodeParent;

  @NonNull
  public final Button passcodeBtn0;

  @NonNull
  public final Button passcodeBtn1;

  @NonNull
  public final Button passcodeBtn2;

  @NonNull
  public final Button passcodeBtn3;

  @NonNull
  public final Button passcodeBtn4;

  @NonNull
  public final Button passcodeBtn5;

  @NonNull
  public final Button passcodeBtn6;

  @NonNull
  public final Button passcodeBtn7;

  @NonNull
  public final Button passcodeBtn8;

  @NonNull
  public final Button passcodeBtn9;

  @NonNull
  public final Button passcodeBtnBack;

  /**
   * Typed as ImageButton, so the layout entry with this ID must be an ImageButton or a subclass.
   * Any other widget type fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final ImageButton passcodeBtnClear;

  /**
   * The six indicator views are declared as plain View, so any widget type satisfies them. Each
   * one is required, so a layout with fewer than six fails in bind.
   */
  @NonNull
  public final View passcodeDot1;

  @NonNull
  public final View passcodeDot2;

  @NonNull
  public final View passcodeDot3;

  @NonNull
  public final View passcodeDot4;

  @NonNull
  public final View passcodeDot5;

  @NonNull
  public final View passcodeDot6;

  @NonNull
  public final LinearLayout passcodeDotParent;

  @NonNull
  public final PINLayout passcodeLayout;

  @NonNull
  public final TextView passcodeLockTitle;

  /**
   * Stores each reference as given, with no checks, because bind has already rejected nulls.
   */
  private LayoutPasscodelockBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linPasscodeParent, @NonNull Button passcodeBtn0,
      @NonNull Button passcodeBtn1, @NonNull Button passcodeBtn2, @NonNull Button passcodeBtn3,
      @NonNull Button passcodeBtn4, @NonNull Button passcodeBtn5, @NonNull Button passcodeBtn6,
      @NonNull Button passcodeBtn7, @NonNull Button passcodeBtn8, @NonNull Button passcodeBtn9,
      @NonNull Button passcodeBtnBack, @NonNull ImageButton passcodeBtnClear,
      @NonNull View passcodeDot1, @NonNull View passcodeDot2, @NonNull View passcodeDot3,
      @NonNull View passcodeDot4, @NonNull View passcodeDot5, @NonNull View passcodeDot6,
      @NonNull LinearLayout passcodeDotParent, @NonNull PINLayout passcodeLayout,
      @NonNull TextView passcodeLockTitle) {
    this.rootView = rootView;
    this.linPasscodeParent = linPasscodeParent;
    this.passcodeBtn0 = passcodeBtn0;
    this.passcodeBtn1 = passcodeBtn1;
    this.passcodeBtn2 = passcodeBtn2;
    this.passcodeBtn3 = passcodeBtn3;
    this.passcodeBtn4 = passcodeBtn4;
    this.passcodeBtn5 = passcodeBtn5;
    this.passcodeBtn6 = passcodeBtn6;
    this.passcodeBtn7 = passcodeBtn7;
    this.passcodeBtn8 = passcodeBtn8;
    this.passcodeBtn9 = passcodeBtn9;
    this.passcodeBtnBack = passcodeBtnBack;
    this.passcodeBtnClear = passcodeBtnClear;
    this.passcodeDot1 = passcodeDot1;
    this.passcodeDot2 = passcodeDot2;
    this.passcodeDot3 = passcodeDot3;
    this.passcodeDot4 = passcodeDot4;
    this.passcodeDot5 = passcodeDot5;
    this.passcodeDot6 = passcodeDot6;
    this.passcodeDotParent = passcodeDotParent;
    this.passcodeLayout = passcodeLayout;
    this.passcodeLockTitle = passcodeLockTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPasscodelockBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPasscodelockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater never attaches the view. The parent is still given so
    // that the root's layout attributes produce LayoutParams of that parent's type.
    View root = inflater.inflate(R.layout.layout_passcodelock, parent, false);
    // Attaching manually after inflation keeps the inflated root, not the parent, as the view
    // handed to bind. If attachToParent is true and parent is null, addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPasscodelockBinding bind(@NonNull View rootView) {
    // Set before each findChildViewById call, so after a break it still names the view that was
    // missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below and skips the
    // constructor call. Normal completion never reaches that code, because the block ends in a
    // return.
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing-ID check.
      LinearLayout linPasscodeParent = (LinearLayout) rootView;

      id = R.id.passcode_btn0;
      // Lookups run in a fixed order and stop at the first null, so only the first missing view is
      // reported even when several are absent.
      Button passcodeBtn0 = ViewBindings.findChildViewById(rootView, id);
      if (passcodeBtn0 == null) {
        break missingId;
      }

      id = R.id.passcode_btn1;
      Button passcodeBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (passcodeBtn1 == null) {
        break missingId;
      }

      id = R.id.passcode_btn2;
      Button passcodeBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (passcodeBtn2 == null) {
        break missingId;
      }

      id = R.id.passcode_btn3;
      Button passcodeBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (passcodeBtn3 == null) {
        break missingId;
      }

      id = R.id.passcode_btn4;
      Button passcodeBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (passcodeBtn4 == null) {
        break missingId;
      }

      id = R.id.passcode_btn5;
      Button passcodeBtn5 = ViewBindings.findChildViewById(rootView, id);
      if (passcodeBtn5 == null) {
        break missingId;
      }

      id = R.id.passcode_btn6;
      Button passcodeBtn6 = ViewBindings.findChildViewById(rootView, id);
      if (passcodeBtn6 == null) {
        break missingId;
      }

      id = R.id.passcode_btn7;
      Button passcodeBtn7 = ViewBindings.findChildViewById(rootView, id);
      if (passcodeBtn7 == null) {
        break missingId;
      }

      id = R.id.passcode_btn8;
      Button passcodeBtn8 = ViewBindings.findChildViewById(rootView, id);
      if (passcodeBtn8 == null) {
        break missingId;
      }

      id = R.id.passcode_btn9;
      Button passcodeBtn9 = ViewBindings.findChildViewById(rootView, id);
      if (passcodeBtn9 == null) {
        break missingId;
      }

      id = R.id.passcode_btn_back;
      Button passcodeBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (passcodeBtnBack == null) {
        break missingId;
      }

      id = R.id.passcode_btn_clear;
      ImageButton passcodeBtnClear = ViewBindings.findChildViewById(rootView, id);
      if (passcodeBtnClear == null) {
        break missingId;
      }

      id = R.id.passcode_dot1;
      View passcodeDot1 = ViewBindings.findChildViewById(rootView, id);
      if (passcodeDot1 == null) {
        break missingId;
      }

      id = R.id.passcode_dot2;
      View passcodeDot2 = ViewBindings.findChildViewById(rootView, id);
      if (passcodeDot2 == null) {
        break missingId;
      }

      id = R.id.passcode_dot3;
      View passcodeDot3 = ViewBindings.findChildViewById(rootView, id);
      if (passcodeDot3 == null) {
        break missingId;
      }

      id = R.id.passcode_dot4;
      View passcodeDot4 = ViewBindings.findChildViewById(rootView, id);
      if (passcodeDot4 == null) {
        break missingId;
      }

      id = R.id.passcode_dot5;
      View passcodeDot5 = ViewBindings.findChildViewById(rootView, id);
      if (passcodeDot5 == null) {
        break missingId;
      }

      id = R.id.passcode_dot6;
      View passcodeDot6 = ViewBindings.findChildViewById(rootView, id);
      if (passcodeDot6 == null) {
        break missingId;
      }

      id = R.id.passcode_dot_parent;
      LinearLayout passcodeDotParent = ViewBindings.findChildViewById(rootView, id);
      if (passcodeDotParent == null) {
        break missingId;
      }

      id = R.id.passcode_layout;
      PINLayout passcodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (passcodeLayout == null) {
        break missingId;
      }

      id = R.id.passcode_lock_title;
      TextView passcodeLockTitle = ViewBindings.findChildViewById(rootView, id);
      if (passcodeLockTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as linPasscodeParent.
      return new LayoutPasscodelockBinding((LinearLayout) rootView, linPasscodeParent, passcodeBtn0,
          passcodeBtn1, passcodeBtn2, passcodeBtn3, passcodeBtn4, passcodeBtn5, passcodeBtn6,
          passcodeBtn7, passcodeBtn8, passcodeBtn9, passcodeBtnBack, passcodeBtnClear,
          passcodeDot1, passcodeDot2, passcodeDot3, passcodeDot4, passcodeDot5, passcodeDot6,
          passcodeDotParent, passcodeLayout, passcodeLockTitle);
    }
    // Example: if passcode_btn3 is absent, the break leaves id equal to R.id.passcode_btn3.
    // getResourceName turns it into the form package:id/passcode_btn3, and the message ends with
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull return type honest; callers can
    // never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
