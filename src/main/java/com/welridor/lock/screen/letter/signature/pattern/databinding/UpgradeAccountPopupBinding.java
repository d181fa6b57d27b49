/*
 * Binds the views of the upgrade_account_popup layout, whose top view is a LinearLayout, to typed
 * fields. The inflate overloads inflate the layout and send the root to bind. bind looks up four
 * children by id, in order, and returns a binding only if all of them exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.welridor.lock.screen.letter.signature.pattern.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welridor.lock.screen.letter.signature.pattern.R;

public final class UpgradeAccountPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnUpgrade;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final TextView tvUpgradeAccount;

  private UpgradeAccountPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnUpgrade, @NonNull LinearLayout buttonsLayout,
      @NonNull TextView tvUpgradeAccount) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUpgrade = btnUpgrade;
    this.buttonsLayout = buttonsLayout;
    this.tvUpgradeAccount = tvUpgradeAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeAccountPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload neither gives the root a parent's layout params nor attaches it anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeAccountPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params, and attaching is done by the explicit
    // addView, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.upgrade_account_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeAccountPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_upgrade;
      TextView btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_account;
      TextView tvUpgradeAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeAccount == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. buttonsLayout is a separate child
      // found by id, not the root itself.
      return new UpgradeAccountPopupBinding((LinearLayout) rootView, btnCancel, btnUpgrade,
          buttonsLayout, tvUpgradeAccount);
    }
    // getResourceName converts the id that failed into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
