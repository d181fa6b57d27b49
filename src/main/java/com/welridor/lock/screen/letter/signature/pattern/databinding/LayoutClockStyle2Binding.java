/*
 * Binds the layout_clock_style2 layout to the same five ClockTextView fields under a ClockView
 * root. It uses the same ids as the style-1 binding: am_view, date_view, day_view, timeh_view and
 * timem_view. The two bindings differ only in the layout resource they inflate. Callers use
 * inflate or bind, and either get a binding with every field set or a NullPointerException naming
 * the first id absent from the layout.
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

public final class LayoutClockStyle2Binding implements ViewBinding {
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

  private LayoutClockStyle2Binding(@NonNull ClockView rootView, @NonNull ClockTextView amView,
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
  public static LayoutClockStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClockStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens in the next step when requested,
    // and that needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_clock_style2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClockStyle2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is am_view, date_view, day_view, timeh_view, timem_view. A break leaves id set to
    // the first of these not found, and later ids are never searched.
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

      // The cast to ClockView runs only after every child was found; a root of another type throws
      // ClassCastException.
      return new LayoutClockStyle2Binding((ClockView) rootView, amView, dateView, dayView,
          timehView, timemView);
    }
    // The resource name makes the message readable, e.g. one ending in id/am_view when the AM/PM
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
