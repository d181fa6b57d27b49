/*
 * Binds the layout R.layout.dialog_color_fragment to typed fields. inflate loads it without
 * letting the inflater attach, adds it to a parent only on request, and passes the root to bind.
 * bind requires eighteen children: eight TextViews, five RelativeLayouts, four SeekBars and one
 * plain View. It looks them up in alphabetical order of their ids and then casts the root to
 * LinearLayout. The first id that cannot be found ends the lookups and is reported by resource
 * name in a NullPointerException.
 */
package com.welridor.lock.screen.letter.signature.pattern.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welridor.lock.screen.letter.signature.pattern.R;

public final class DialogColorFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aaa;

  @NonNull
  public final RelativeLayout alphame;

  /**
   * One of the four SeekBar children, together with first, second and third. This class only finds
   * them and reads no progress values.
   */
  @NonNull
  public final SeekBar alphatize;

  @NonNull
  public final TextView b;

  @NonNull
  public final RelativeLayout bi;

  /**
   * Typed as a plain View, so any view type carrying color_view satisfies the lookup.
   */
  @NonNull
  public final View colorView;

  @NonNull
  public final RelativeLayout erre;

  @NonNull
  public final SeekBar first;

  @NonNull
  public final TextView g;

  @NonNull
  public final RelativeLayout gi;

  @NonNull
  public final TextView r;

  @NonNull
  public final SeekBar second;

  /**
   * A RelativeLayout child, separate from the root, which is a LinearLayout.
   */
  @NonNull
  public final RelativeLayout seekbarView;

  @NonNull
  public final SeekBar third;

  @NonNull
  public final TextView tvAlpha;

  @NonNull
  public final TextView tvBlue;

  @NonNull
  public final TextView tvGreen;

  @NonNull
  public final TextView tvRed;

  /**
   * Private and reached only from bind. Many parameters share a type, such as eight TextViews and
   * four SeekBars, so arguments passed in a different order would still compile but put views into
   * the wrong fields.
   */
  private DialogColorFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView aaa,
      @NonNull RelativeLayout alphame, @NonNull SeekBar alphatize, @NonNull TextView b,
      @NonNull RelativeLayout bi, @NonNull View colorView, @NonNull RelativeLayout erre,
      @NonNull SeekBar first, @NonNull TextView g, @NonNull RelativeLayout gi, @NonNull TextView r,
      @NonNull SeekBar second, @NonNull RelativeLayout seekbarView, @NonNull SeekBar third,
      @NonNull TextView tvAlpha, @NonNull TextView tvBlue, @NonNull TextView tvGreen,
      @NonNull TextView tvRed) {
    this.rootView = rootView;
    this.aaa = aaa;
    this.alphame = alphame;
    this.alphatize = alphatize;
    this.b = b;
    this.bi = bi;
    this.colorView = colorView;
    this.erre = erre;
    this.first = first;
    this.g = g;
    this.gi = gi;
    this.r = r;
    this.second = second;
    this.seekbarView = seekbarView;
    this.third = third;
    this.tvAlpha = tvAlpha;
    this.tvBlue = tvBlue;
    this.tvGreen = tvGreen;
    this.tvRed = tvRed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, the same as calling the three-argument form with null and
    // false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the dialog layout's top view, which bind
    // casts to LinearLayout. The manual addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_color_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each of the eighteen steps stores its id before searching, so a break leaves id holding the
    // failing one. If erre and tv_red were both missing, the search would stop at erre, and tv_red
    // would not be checked or reported.
    missingId: {
      id = R.id.aaa;
      TextView aaa = ViewBindings.findChildViewById(rootView, id);
      if (aaa == null) {
        break missingId;
      }

      id = R.id.alphame;
      RelativeLayout alphame = ViewBindings.findChildViewById(rootView, id);
      if (alphame == null) {
        break missingId;
      }

      id = R.id.alphatize;
      SeekBar alphatize = ViewBindings.findChildViewById(rootView, id);
      if (alphatize == null) {
        break missingId;
      }

      id = R.id.b;
      TextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.bi;
      RelativeLayout bi = ViewBindings.findChildViewById(rootView, id);
      if (bi == null) {
        break missingId;
      }

      // The lookup returns a plain View here, matching the colorView field's declared type.
      id = R.id.color_view;
      View colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.erre;
      RelativeLayout erre = ViewBindings.findChildViewById(rootView, id);
      if (erre == null) {
        break missingId;
      }

      id = R.id.first;
      SeekBar first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.g;
      TextView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.gi;
      RelativeLayout gi = ViewBindings.findChildViewById(rootView, id);
      if (gi == null) {
        break missingId;
      }

      id = R.id.r;
      TextView r = ViewBindings.findChildViewById(rootView, id);
      if (r == null) {
        break missingId;
      }

      id = R.id.second;
      SeekBar second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      // Found like any other child; its own children are not examined by this class.
      id = R.id.seekbarView;
      RelativeLayout seekbarView = ViewBindings.findChildViewById(rootView, id);
      if (seekbarView == null) {
        break missingId;
      }

      id = R.id.third;
      SeekBar third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      id = R.id.tv_alpha;
      TextView tvAlpha = ViewBindings.findChildViewById(rootView, id);
      if (tvAlpha == null) {
        break missingId;
      }

      id = R.id.tv_blue;
      TextView tvBlue = ViewBindings.findChildViewById(rootView, id);
      if (tvBlue == null) {
        break missingId;
      }

      id = R.id.tv_green;
      TextView tvGreen = ViewBindings.findChildViewById(rootView, id);
      if (tvGreen == null) {
        break missingId;
      }

      id = R.id.tv_red;
      TextView tvRed = ViewBindings.findChildViewById(rootView, id);
      if (tvRed == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. The cast throws ClassCastException if the
      // top element is not a LinearLayout, and the argument order must match the constructor's
      // parameters exactly.
      return new DialogColorFragmentBinding((LinearLayout) rootView, aaa, alphame, alphatize, b, bi,
          colorView, erre, first, g, gi, r, second, seekbarView, third, tvAlpha, tvBlue, tvGreen,
          tvRed);
    }
    // Converts the id left by the break into its "package:type/entry" name so the message points
    // at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
