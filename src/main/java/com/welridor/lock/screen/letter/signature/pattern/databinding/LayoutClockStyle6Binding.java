/*
 * Binds layout_clock_style6 into typed fields: the ClockView root, five ClockTextView children and
 * the LinearLayout with id lin_time. inflate creates the tree and hands it to bind. bind resolves
 * six ids one by one and calls the private constructor only after all are found. A missing id
 * stops bind with a NullPointerException carrying that view's resource name, so a layout edit that
 * drops or renames any of these ids breaks binding at runtime.
 */
package com.welridor.lock.screen.letter.signature.pattern.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welridor.lock.screen.letter.signature.pattern.R;
import com.welridor.lock.screen.letter.signature.pattern.views.ClockTextView;
import com.welridor.lock.screen.letter.signature.pattern.views.ClockView;

public final class LayoutClockStyle6Binding implements ViewBinding {
  @NonNull
  private final ClockView rootView;

  @NonNull
  public final ClockTextView amView;

  @NonNull
  public final ClockTextView dateView;

  @NonNull
  public final ClockTextView dayView;

  /**
   * A required view just like the text views: removing lin_time from the layout makes bind throw.
   */
  @NonNull
  public final LinearLayout linTime;

  @NonNull
  public final ClockTextView timehView;

  @NonNull
  public final ClockTextView timemView;

  private LayoutClockStyle6Binding(@NonNull ClockView rootView, @NonNull ClockTextView amView,
      @NonNull ClockTextView dateView, @NonNull ClockTextView dayView,
      @NonNull LinearLayout linTime, @NonNull ClockTextView timehView,
      @NonNull ClockTextView timemView) {
    this.rootView = rootView;
    this.amView = amView;
    this.dateView = dateView;
    this.dayView = dayView;
    this.linTime = linTime;
    this.timehView = timehView;
    this.timemView = timemView;
  }

  @Override
  @NonNull
  public ClockView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClockStyle6Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container supplies the root's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClockStyle6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the root itself is returned; with attachToParent true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_clock_style6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClockStyle6Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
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

      // lin_time is checked after day_view and before timeh_view, so with lin_time and timem_view
      // both missing the error names lin_time.
      id = R.id.lin_time;
      LinearLayout linTime = ViewBindings.findChildViewById(rootView, id);
      if (linTime == null) {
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

      return new LayoutClockStyle6Binding((ClockView) rootView, amView, dateView, dayView, linTime,
          timehView, timemView);
    }
    // getResourceName maps the int id back to its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
