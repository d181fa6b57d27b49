/*
 * Binds the layout_battery_clock layout to typed fields: a FrameLayout root holding a battery
 * ImageView and TextView inside a LinearLayout, plus a FrameLayout clock container. inflate
 * creates the tree and calls bind. bind resolves four children by id and reuses the root as a
 * fifth field. If any of the four is absent, no binding is built and a NullPointerException naming
 * the first missing id is thrown.
 */
package com.welridor.lock.screen.letter.signature.pattern.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welridor.lock.screen.letter.signature.pattern.R;

public final class LayoutBatteryClockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView batteryInidi;

  @NonNull
  public final FrameLayout frameClockContainer;

  /**
   * Not a child view: this is the root FrameLayout itself, the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout layoutDynamicContent;

  @NonNull
  public final LinearLayout linBattery;

  @NonNull
  public final TextView tbatteryValue;

  private LayoutBatteryClockBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView batteryInidi, @NonNull FrameLayout frameClockContainer,
      @NonNull FrameLayout layoutDynamicContent, @NonNull LinearLayout linBattery,
      @NonNull TextView tbatteryValue) {
    this.rootView = rootView;
    this.batteryInidi = batteryInidi;
    this.frameClockContainer = frameClockContainer;
    this.layoutDynamicContent = layoutDynamicContent;
    this.linBattery = linBattery;
    this.tbatteryValue = tbatteryValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBatteryClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBatteryClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. The explicit addView below attaches the root when
    // asked, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_battery_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBatteryClockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in constructor-argument order. id always holds the id of the view being looked
    // up, so the first missing one is what the error reports.
    missingId: {
      id = R.id.battery_inidi;
      ImageView batteryInidi = ViewBindings.findChildViewById(rootView, id);
      if (batteryInidi == null) {
        break missingId;
      }

      id = R.id.frame_clock_container;
      FrameLayout frameClockContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameClockContainer == null) {
        break missingId;
      }

      // Assigned from the cast root with no lookup, so this step cannot break out. A root that is
      // not a FrameLayout throws ClassCastException here, before lin_battery and tbattery_value
      // are checked.
      FrameLayout layoutDynamicContent = (FrameLayout) rootView;

      id = R.id.lin_battery;
      LinearLayout linBattery = ViewBindings.findChildViewById(rootView, id);
      if (linBattery == null) {
        break missingId;
      }

      id = R.id.tbattery_value;
      TextView tbatteryValue = ViewBindings.findChildViewById(rootView, id);
      if (tbatteryValue == null) {
        break missingId;
      }

      // Every looked-up child was found. The root appears twice in the arguments: once as rootView
      // and once as layoutDynamicContent.
      return new LayoutBatteryClockBinding((FrameLayout) rootView, batteryInidi,
          frameClockContainer, layoutDynamicContent, linBattery, tbatteryValue);
    }
    // The message ends with the resource name of the missing view, e.g. id/tbattery_value when the
    // battery text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
