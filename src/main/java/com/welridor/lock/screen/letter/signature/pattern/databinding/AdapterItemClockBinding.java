/*
 * Binds the layout R.layout.adapter_item_clock to typed fields. inflate builds the view tree
 * without letting the inflater attach it, adds it to a parent only on request, and hands the root
 * to bind. bind requires three children: frame_clock, selected and selectedcheck. It casts the
 * root to FrameLayout and stores the results in final fields. An absent child stops the lookups
 * and is reported by resource name in a NullPointerException.
 */
package com.welridor.lock.screen.letter.signature.pattern.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welridor.lock.screen.letter.signature.pattern.R;

public final class AdapterItemClockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The frame_clock child is itself a FrameLayout, distinct from the root, which is also a
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout frameClock;

  /**
   * Declared as plain View, so the lookup accepts any view type with the selected id.
   */
  @NonNull
  public final View selected;

  @NonNull
  public final ImageView selectedcheck;

  /**
   * Private, reached only from bind once every child lookup has returned non-null.
   */
  private AdapterItemClockBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameClock,
      @NonNull View selected, @NonNull ImageView selectedcheck) {
    this.rootView = rootView;
    this.frameClock = frameClock;
    this.selected = selected;
    this.selectedcheck = selectedcheck;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemClockBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own top view, which bind casts to
    // FrameLayout. Attaching happens separately below, and a non-null parent is needed when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemClockBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before calling findChildViewById. Leaving the block by break therefore
    // carries the first missing id, in the order frame_clock, selected, selectedcheck.
    missingId: {
      id = R.id.frame_clock;
      FrameLayout frameClock = ViewBindings.findChildViewById(rootView, id);
      if (frameClock == null) {
        break missingId;
      }

      id = R.id.selected;
      View selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.selectedcheck;
      ImageView selectedcheck = ViewBindings.findChildViewById(rootView, id);
      if (selectedcheck == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a FrameLayout.
      return new AdapterItemClockBinding((FrameLayout) rootView, frameClock, selected,
          selectedcheck);
    }
    // getResourceName converts the failing id into its "package:type/entry" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
