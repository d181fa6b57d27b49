/*
 * Binds the views of the layout_clock_style4 layout to a ClockView root and five ClockTextView
 * fields. Callers either inflate, which creates the tree and hands it to bind, or call bind on a
 * tree they already have. bind resolves each child id in turn and builds the instance only when
 * all are present. Because the constructor is private, every field of an instance is set and
 * non-null.
 */
package com.welridor.lock.screen.letter.signature.pattern.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welridor.lock.screen.letter.signature.pattern.R;
import com.welridor.lock.screen.letter.signature.pattern.views.ClockTextView;
import com.welridor.lock.screen.letter.signature.pattern.views.ClockView;

public final class LayoutClockStyle4Binding implements ViewBinding {
  @NonNull
  private final ClockView rootView;

  @NonNull
  public final ClockTextView amView;

  @NonNull
  public final ClockTextView dateView;

  @NonNull
  public final ClockTextView dayView;

  @NonNull
  public final ClockTextView timehView;

  @NonNull
  public final ClockTextView timemView;

  private LayoutClockStyle4Binding(@NonNull ClockView rootView, @NonNull ClockTextView amView,
      @NonNull ClockTextView dateView, @NonNull ClockTextView dayView,
      @NonNull ClockTextView timehView, @NonNull ClockTextView timemView) {
    this.rootView = rootView;
    this.amView = amView;
    this.dateView = dateView;
    this.dayView = dayView;
    this.timehView = timehView;
    this.timemView = timemView;
  }

  @Override
  @NonNull
  public ClockView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClockStyle4Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters are not built
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClockStyle4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so its layout parameters apply; attaching is done below by addView,
    // which fails if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.layout_clock_style4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClockStyle4Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each lookup stores its id in id first, so when a lookup returns null the throw below
      // reports exactly that view; am_view is checked first.
      id = R.id.am_view;
      ClockTextView amView = ViewBindings.findChildViewById(rootView, id);
      if (amView == null) {
        break missingId;
      }

      id = R.id.date_view;
      ClockTextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.day_view;
      ClockTextView dayView = ViewBindings.findChildViewById(rootView, id);
      if (dayView == null) {
        break missingId;
      }

      id = R.id.timeh_view;
      ClockTextView timehView = ViewBindings.findChildViewById(rootView, id);
      if (timehView == null) {
        break missingId;
      }

      id = R.id.timem_view;
      ClockTextView timemView = ViewBindings.findChildViewById(rootView, id);
      if (timemView == null) {
        break missingId;
      }

      return new LayoutClockStyle4Binding((ClockView) rootView, amView, dateView, dayView,
          timehView, timemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
