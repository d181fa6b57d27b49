/*
 * Builds a typed holder for the settings screen's layout, giving direct field access to the root
 * LinearLayout and 69 child views found by id. A caller either passes a LayoutInflater to inflate,
 * which inflates R.layout.activity_settings and hands the result to bind, or passes an already
 * inflated view straight to bind. bind looks up each id in a fixed order inside a labeled block.
 * The first lookup that returns null breaks out, and the method throws a NullPointerException
 * naming that id, so an instance exists only when every view was found. The resulting object holds
 * no other state, and its fields are final and set once by the private constructor.
 */
package com.welridor.lock.screen.letter.signature.pattern.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welridor.lock.screen.letter.signature.pattern.R;

/**
 * Implements ViewBinding so generic code can ask for the root through getRoot. Instances are
 * immutable and come only from bind, called directly or through either inflate overload. A second
 * inflate produces a separate view tree and a separate binding, and the fields of one never point
 * into the other.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the passed root to that class; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field below, this is filled from the view whose id bind looked up for it. It
   * is never null once the object exists, because bind throws before construction if any lookup
   * fails. The fields are public and final, so callers read them directly and cannot reassign
   * them.
   */
  @NonNull
  public final ImageView appCenter;

  /**
   * Each field's type comes from the local variable it is assigned to in bind. A view with a
   * matching id but a different class, for example a plain View under check_gesture, fails there
   * with a ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final CheckBox checkGesture;

  @NonNull
  public final CheckBox checkLivewallpaper;

  @NonNull
  public final CheckBox checkLock;

  @NonNull
  public final CheckBox checkRelEmergency;

  @NonNull
  public final CheckBox checkSound;

  /**
   * These names follow the layout ids used in bind (image0 to image5, then image13); no other
   * numbered image field is declared, and each one is required like the rest.
   */
  @NonNull
  public final ImageView image0;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image13;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final ImageView imageGesuture;

  @NonNull
  public final ImageView imageGesuture1;

  @NonNull
  public final ImageView imageSec;

  @NonNull
  public final ImageView ivRemoveAds;

  @NonNull
  public final ImageView ivShareApp;

  /**
   * These LinearLayout fields are children found under rootView, which is itself a LinearLayout.
   * The lookup starts below the root, so the root's own id never satisfies one of them.
   */
  @NonNull
  public final LinearLayout llClockItem;

  @NonNull
  public final LinearLayout llCreateGesture;

  @NonNull
  public final LinearLayout llDoubleTap;

  @NonNull
  public final LinearLayout llIntruderItem;

  @NonNull
  public final LinearLayout llMiUserGuide;

  @NonNull
  public final LinearLayout llUnInstallGuide;

  @NonNull
  public final LinearLayout llWallpaperItem;

  /**
   * The names are the camelCase form of ids that mix styles. For example, rel_clock becomes
   * relClock, while relCreateGesture and rlDoubleTap keep their id spelling. The mapping is fixed
   * in bind and is not derived at runtime.
   */
  @NonNull
  public final RelativeLayout relClock;

  @NonNull
  public final RelativeLayout relCreateGesture;

  @NonNull
  public final RelativeLayout relDisablesystem;

  @NonNull
  public final RelativeLayout relIntruder;

  @NonNull
  public final RelativeLayout relPreviewlock;

  @NonNull
  public final RelativeLayout relSecurity;

  @NonNull
  public final RelativeLayout relWallpaper;

  @NonNull
  public final RelativeLayout rlDoubleTap;

  @NonNull
  public final RelativeLayout rlEnableLockScreen;

  @NonNull
  public final RelativeLayout rlEnableSound;

  @NonNull
  public final RelativeLayout rlEnableVibration;

  @NonNull
  public final RelativeLayout rlMiUserGuide;

  @NonNull
  public final RelativeLayout rlUnInstallGuide;

  /**
   * The switchOff and switchOn fields come in five pairs that share a suffix (DoubleTap, Gesture,
   * Lock, Sound, Vibration). This class only holds both views of each pair and keeps no link or
   * state between them.
   */
  @NonNull
  public final ImageView switchOffDoubleTap;

  @NonNull
  public final ImageView switchOffGesture;

  @NonNull
  public final ImageView switchOffLock;

  @NonNull
  public final ImageView switchOffSound;

  @NonNull
  public final ImageView switchOffVibration;

  @NonNull
  public final ImageView switchOnDoubleTap;

  @NonNull
  public final ImageView switchOnGesture;

  @NonNull
  public final ImageView switchOnLock;

  @NonNull
  public final ImageView switchOnSound;

  @NonNull
  public final ImageView switchOnVibration;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  /**
   * Typed as the androidx.appcompat Toolbar, not the framework one. The layout's view with id
   * toolbar must be that class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Where an id uses underscores, the field takes its camelCase form. For example, tv_Clock_title
   * becomes tvClockTitle and tv_Wallpaper_subtitle becomes tvWallpaperSubtitle.
   */
  @NonNull
  public final TextView tvClockTitle;

  @NonNull
  public final TextView tvCreateGestureTitle;

  @NonNull
  public final TextView tvDoubleTapTitle;

  @NonNull
  public final TextView tvEmergencySubtitle;

  @NonNull
  public final TextView tvGestureSubtitle;

  @NonNull
  public final TextView tvGestureSubtitle1;

  @NonNull
  public final TextView tvIntruderSubtitle;

  @NonNull
  public final TextView tvIntruderTitle;

  @NonNull
  public final TextView tvLockSubtitle;

  @NonNull
  public final TextView tvLwpSubtitle;

  @NonNull
  public final TextView tvMiUserGuide;

  @NonNull
  public final TextView tvSecSubtitle;

  @NonNull
  public final TextView tvSecTitle;

  @NonNull
  public final TextView tvSoundSubtitle;

  @NonNull
  public final TextView tvUnInstallGuid;

  @NonNull
  public final TextView tvVibrationSubtitle;

  @NonNull
  public final TextView tvWallpaperSubtitle;

  @NonNull
  public final TextView tvWallpaperTitle;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   * The parameter order must match the argument list in bind exactly, because many parameters
   * share a type and a swap would still compile but bind views to the wrong fields.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView appCenter,
      @NonNull CheckBox checkGesture, @NonNull CheckBox checkLivewallpaper,
      @NonNull CheckBox checkLock, @NonNull CheckBox checkRelEmergency,
      @NonNull CheckBox checkSound, @NonNull ImageView image0, @NonNull ImageView image1,
      @NonNull ImageView image13, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull ImageView image4, @NonNull ImageView image5, @NonNull ImageView imageGesuture,
      @NonNull ImageView imageGesuture1, @NonNull ImageView imageSec,
      @NonNull ImageView ivRemoveAds, @NonNull ImageView ivShareApp,
      @NonNull LinearLayout llClockItem, @NonNull LinearLayout llCreateGesture,
      @NonNull LinearLayout llDoubleTap, @NonNull LinearLayout llIntruderItem,
      @NonNull LinearLayout llMiUserGuide, @NonNull LinearLayout llUnInstallGuide,
      @NonNull LinearLayout llWallpaperItem, @NonNull RelativeLayout relClock,
      @NonNull RelativeLayout relCreateGesture, @NonNull RelativeLayout relDisablesystem,
      @NonNull RelativeLayout relIntruder, @NonNull RelativeLayout relPreviewlock,
      @NonNull RelativeLayout relSecurity, @NonNull RelativeLayout relWallpaper,
      @NonNull RelativeLayout rlDoubleTap, @NonNull RelativeLayout rlEnableLockScreen,
      @NonNull RelativeLayout rlEnableSound, @NonNull RelativeLayout rlEnableVibration,
      @NonNull RelativeLayout rlMiUserGuide, @NonNull RelativeLayout rlUnInstallGuide,
      @NonNull ImageView switchOffDoubleTap, @NonNull ImageView switchOffGesture,
      @NonNull ImageView switchOffLock, @NonNull ImageView switchOffSound,
      @NonNull ImageView switchOffVibration, @NonNull ImageView switchOnDoubleTap,
      @NonNull ImageView switchOnGesture, @NonNull ImageView switchOnLock,
      @NonNull ImageView switchOnSound, @NonNull ImageView switchOnVibration,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull Toolbar toolbar,
      @NonNull TextView tvClockTitle, @NonNull TextView tvCreateGestureTitle,
      @NonNull TextView tvDoubleTapTitle, @NonNull TextView tvEmergencySubtitle,
      @NonNull TextView tvGestureSubtitle, @NonNull TextView tvGestureSubtitle1,
      @NonNull TextView tvIntruderSubtitle, @NonNull TextView tvIntruderTitle,
      @NonNull TextView tvLockSubtitle, @NonNull TextView tvLwpSubtitle,
      @NonNull TextView tvMiUserGuide, @NonNull TextView tvSecSubtitle, @NonNull TextView tvSecTitle,
      @NonNull TextView tvSoundSubtitle, @NonNull TextView tvUnInstallGuid,
      @NonNull TextView tvVibrationSubtitle, @NonNull TextView tvWallpaperSubtitle,
      @NonNull TextView tvWallpaperTitle) {
    // Only references are stored. No view is copied or re-parented, so the binding and the caller
    // see the same view objects.
    this.rootView = rootView;
    this.appCenter = appCenter;
    this.checkGesture = checkGesture;
    this.checkLivewallpaper = checkLivewallpaper;
    this.checkLock = checkLock;
    this.checkRelEmergency = checkRelEmergency;
    this.checkSound = checkSound;
    this.image0 = image0;
    this.image1 = image1;
    this.image13 = image13;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.imageGesuture = imageGesuture;
    this.imageGesuture1 = imageGesuture1;
    this.imageSec = imageSec;
    this.ivRemoveAds = ivRemoveAds;
    this.ivShareApp = ivShareApp;
    this.llClockItem = llClockItem;
    this.llCreateGesture = llCreateGesture;
    this.llDoubleTap = llDoubleTap;
    this.llIntruderItem = llIntruderItem;
    this.llMiUserGuide = llMiUserGuide;
    this.llUnInstallGuide = llUnInstallGuide;
    this.llWallpaperItem = llWallpaperItem;
    this.relClock = relClock;
    this.relCreateGesture = relCreateGesture;
    this.relDisablesystem = relDisablesystem;
    this.relIntruder = relIntruder;
    this.relPreviewlock = relPreviewlock;
    this.relSecurity = relSecurity;
    this.relWallpaper = relWallpaper;
    this.rlDoubleTap = rlDoubleTap;
    this.rlEnableLockScreen = rlEnableLockScreen;
    this.rlEnableSound = rlEnableSound;
    this.rlEnableVibration = rlEnableVibration;
    this.rlMiUserGuide = rlMiUserGuide;
    this.rlUnInstallGuide = rlUnInstallGuide;
    this.switchOffDoubleTap = switchOffDoubleTap;
    this.switchOffGesture = switchOffGesture;
    this.switchOffLock = switchOffLock;
    this.switchOffSound = switchOffSound;
    this.switchOffVibration = switchOffVibration;
    this.switchOnDoubleTap = switchOnDoubleTap;
    this.switchOnGesture = switchOnGesture;
    this.switchOnLock = switchOnLock;
    this.switchOnSound = switchOnSound;
    this.switchOnVibration = switchOnVibration;
    this.textView = textView;
    this.textView2 = textView2;
    this.toolbar = toolbar;
    this.tvClockTitle = tvClockTitle;
    this.tvCreateGestureTitle = tvCreateGestureTitle;
    this.tvDoubleTapTitle = tvDoubleTapTitle;
    this.tvEmergencySubtitle = tvEmergencySubtitle;
    this.tvGestureSubtitle = tvGestureSubtitle;
    this.tvGestureSubtitle1 = tvGestureSubtitle1;
    this.tvIntruderSubtitle = tvIntruderSubtitle;
    this.tvIntruderTitle = tvIntruderTitle;
    this.tvLockSubtitle = tvLockSubtitle;
    this.tvLwpSubtitle = tvLwpSubtitle;
    this.tvMiUserGuide = tvMiUserGuide;
    this.tvSecSubtitle = tvSecSubtitle;
    this.tvSecTitle = tvSecTitle;
    this.tvSoundSubtitle = tvSoundSubtitle;
    this.tvUnInstallGuid = tvUnInstallGuid;
    this.tvVibrationSubtitle = tvVibrationSubtitle;
    this.tvWallpaperSubtitle = tvWallpaperSubtitle;
    this.tvWallpaperTitle = tvWallpaperTitle;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers get the root without
   * a cast. It is the same object that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so nothing is attached. The root's layout attributes from the XML
   * are not turned into LayoutParams, since LayoutInflater has no container to resolve them
   * against.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches, then binds. When attachToParent is true, parent must be
   * non-null because addView is called on it.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told false for attaching, so this method does the attaching itself in
    // one place. A non-null parent still supplies the LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so when bind returns, the root is already a child of
      // parent.
      parent.addView(root);
    }
    // bind receives the inflated root, not parent, so lookups start at the new tree even after it
    // has joined a larger one.
    return bind(root);
  }

  /**
   * Takes a view whose tree contains every required id and returns the binding. Otherwise it
   * throws a NullPointerException for a missing id or a ClassCastException for a view of the wrong
   * class. It does not inflate, so it also works on a tree inflated elsewhere.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // A labeled block takes the place of a flag. Each failed lookup runs break missingId, which
    // skips the return and jumps to the throw below. At that point id still holds the value set
    // just before the failed lookup, and declaring id outside the block keeps it readable there.
    missingId: {
      // The lookups run in this fixed order, which decides which id is reported when several are
      // absent. For example, if both appCenter and check_sound were missing, only appCenter is
      // named, because the first break ends the block.
      id = R.id.appCenter;
      // findChildViewById searches rootView's children and their descendants and returns null when
      // none has the id. Its generic result is cast to this local's declared type at the
      // assignment.
      ImageView appCenter = ViewBindings.findChildViewById(rootView, id);
      if (appCenter == null) {
        // Leaves the block at once, and none of the later lookups run. A layout missing several
        // ids therefore reveals them one at a time, as each earlier one is restored.
        break missingId;
      }

      id = R.id.check_gesture;
      CheckBox checkGesture = ViewBindings.findChildViewById(rootView, id);
      if (checkGesture == null) {
        break missingId;
      }

      id = R.id.check_livewallpaper;
      CheckBox checkLivewallpaper = ViewBindings.findChildViewById(rootView, id);
      if (checkLivewallpaper == null) {
        break missingId;
      }

      id = R.id.check_lock;
      CheckBox checkLock = ViewBindings.findChildViewById(rootView, id);
      if (checkLock == null) {
        break missingId;
      }

      id = R.id.check_rel_emergency;
      CheckBox checkRelEmergency = ViewBindings.findChildViewById(rootView, id);
      if (checkRelEmergency == null) {
        break missingId;
      }

      id = R.id.check_sound;
      CheckBox checkSound = ViewBindings.findChildViewById(rootView, id);
      if (checkSound == null) {
        break missingId;
      }

      id = R.id.image0;
      ImageView image0 = ViewBindings.findChildViewById(rootView, id);
      if (image0 == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image13;
      ImageView image13 = ViewBindings.findChildViewById(rootView, id);
      if (image13 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image5;
      ImageView image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      // Same pattern as above: set id, look up, break on null. The assignment must come before the
      // lookup so that a break reports this id and not the previous one.
      id = R.id.image_gesuture;
      ImageView imageGesuture = ViewBindings.findChildViewById(rootView, id);
      if (imageGesuture == null) {
        break missingId;
      }

      id = R.id.image_gesuture1;
      ImageView imageGesuture1 = ViewBindings.findChildViewById(rootView, id);
      if (imageGesuture1 == null) {
        break missingId;
      }

      id = R.id.image_sec;
      ImageView imageSec = ViewBindings.findChildViewById(rootView, id);
      if (imageSec == null) {
        break missingId;
      }

      id = R.id.ivRemoveAds;
      ImageView ivRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveAds == null) {
        break missingId;
      }

      id = R.id.ivShareApp;
      ImageView ivShareApp = ViewBindings.findChildViewById(rootView, id);
      if (ivShareApp == null) {
        break missingId;
      }

      id = R.id.llClockItem;
      LinearLayout llClockItem = ViewBindings.findChildViewById(rootView, id);
      if (llClockItem == null) {
        break missingId;
      }

      id = R.id.llCreateGesture;
      LinearLayout llCreateGesture = ViewBindings.findChildViewById(rootView, id);
      if (llCreateGesture == null) {
        break missingId;
      }

      id = R.id.llDoubleTap;
      LinearLayout llDoubleTap = ViewBindings.findChildViewById(rootView, id);
      if (llDoubleTap == null) {
        break missingId;
      }

      id = R.id.llIntruderItem;
      LinearLayout llIntruderItem = ViewBindings.findChildViewById(rootView, id);
      if (llIntruderItem == null) {
        break missingId;
      }

      id = R.id.llMiUserGuide;
      LinearLayout llMiUserGuide = ViewBindings.findChildViewById(rootView, id);
      if (llMiUserGuide == null) {
        break missingId;
      }

      id = R.id.llUnInstallGuide;
      LinearLayout llUnInstallGuide = ViewBindings.findChildViewById(rootView, id);
      if (llUnInstallGuide == null) {
        break missingId;
      }

      id = R.id.llWallpaperItem;
      LinearLayout llWallpaperItem = ViewBindings.findChildViewById(rootView, id);
      if (llWallpaperItem == null) {
        break missingId;
      }

      id = R.id.rel_clock;
      RelativeLayout relClock = ViewBindings.findChildViewById(rootView, id);
      if (relClock == null) {
        break missingId;
      }

      id = R.id.relCreateGesture;
      RelativeLayout relCreateGesture = ViewBindings.findChildViewById(rootView, id);
      if (relCreateGesture == null) {
        break missingId;
      }

      id = R.id.rel_disablesystem;
      RelativeLayout relDisablesystem = ViewBindings.findChildViewById(rootView, id);
      if (relDisablesystem == null) {
        break missingId;
      }

      id = R.id.rel_intruder;
      RelativeLayout relIntruder = ViewBindings.findChildViewById(rootView, id);
      if (relIntruder == null) {
        break missingId;
      }

      id = R.id.rel_previewlock;
      RelativeLayout relPreviewlock = ViewBindings.findChildViewById(rootView, id);
      if (relPreviewlock == null) {
        break missingId;
      }

      id = R.id.rel_security;
      RelativeLayout relSecurity = ViewBindings.findChildViewById(rootView, id);
      if (relSecurity == null) {
        break missingId;
      }

      id = R.id.rel_wallpaper;
      RelativeLayout relWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (relWallpaper == null) {
        break missingId;
      }

      id = R.id.rlDoubleTap;
      RelativeLayout rlDoubleTap = ViewBindings.findChildViewById(rootView, id);
      if (rlDoubleTap == null) {
        break missingId;
      }

      id = R.id.rlEnableLockScreen;
      RelativeLayout rlEnableLockScreen = ViewBindings.findChildViewById(rootView, id);
      if (rlEnableLockScreen == null) {
        break missingId;
      }

      id = R.id.rlEnableSound;
      RelativeLayout rlEnableSound = ViewBindings.findChildViewById(rootView, id);
      if (rlEnableSound == null) {
        break missingId;
      }

      id = R.id.rlEnableVibration;
      RelativeLayout rlEnableVibration = ViewBindings.findChildViewById(rootView, id);
      if (rlEnableVibration == null) {
        break missingId;
      }

      id = R.id.rlMiUserGuide;
      RelativeLayout rlMiUserGuide = ViewBindings.findChildViewById(rootView, id);
      if (rlMiUserGuide == null) {
        break missingId;
      }

      id = R.id.rlUnInstallGuide;
      RelativeLayout rlUnInstallGuide = ViewBindings.findChildViewById(rootView, id);
      if (rlUnInstallGuide == null) {
        break missingId;
      }

      id = R.id.switchOffDoubleTap;
      ImageView switchOffDoubleTap = ViewBindings.findChildViewById(rootView, id);
      if (switchOffDoubleTap == null) {
        break missingId;
      }

      id = R.id.switchOffGesture;
      ImageView switchOffGesture = ViewBindings.findChildViewById(rootView, id);
      if (switchOffGesture == null) {
        break missingId;
      }

      // Each switch view is required on its own. A layout with switchOnLock but no switchOffLock
      // fails at this lookup, before switchOnLock is tried, and the message names switchOffLock.
      id = R.id.switchOffLock;
      ImageView switchOffLock = ViewBindings.findChildViewById(rootView, id);
      if (switchOffLock == null) {
        break missingId;
      }

      id = R.id.switchOffSound;
      ImageView switchOffSound = ViewBindings.findChildViewById(rootView, id);
      if (switchOffSound == null) {
        break missingId;
      }

      id = R.id.switchOffVibration;
      ImageView switchOffVibration = ViewBindings.findChildViewById(rootView, id);
      if (switchOffVibration == null) {
        break missingId;
      }

      id = R.id.switchOnDoubleTap;
      ImageView switchOnDoubleTap = ViewBindings.findChildViewById(rootView, id);
      if (switchOnDoubleTap == null) {
        break missingId;
      }

      id = R.id.switchOnGesture;
      ImageView switchOnGesture = ViewBindings.findChildViewById(rootView, id);
      if (switchOnGesture == null) {
        break missingId;
      }

      id = R.id.switchOnLock;
      ImageView switchOnLock = ViewBindings.findChildViewById(rootView, id);
      if (switchOnLock == null) {
        break missingId;
      }

      id = R.id.switchOnSound;
      ImageView switchOnSound = ViewBindings.findChildViewById(rootView, id);
      if (switchOnSound == null) {
        break missingId;
      }

      id = R.id.switchOnVibration;
      ImageView switchOnVibration = ViewBindings.findChildViewById(rootView, id);
      if (switchOnVibration == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // This lookup also checks the type. A view with id toolbar of another class fails at the
      // assignment, before the null test, with a ClassCastException, and no resource name is
      // reported.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_Clock_title;
      TextView tvClockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClockTitle == null) {
        break missingId;
      }

      id = R.id.tvCreateGestureTitle;
      TextView tvCreateGestureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateGestureTitle == null) {
        break missingId;
      }

      id = R.id.tvDoubleTapTitle;
      TextView tvDoubleTapTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleTapTitle == null) {
        break missingId;
      }

      id = R.id.tv_emergency_subtitle;
      TextView tvEmergencySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmergencySubtitle == null) {
        break missingId;
      }

      id = R.id.tv_gesture_subtitle;
      TextView tvGestureSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGestureSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_gesture_subtitle1;
      TextView tvGestureSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGestureSubtitle1 == null) {
        break missingId;
      }

      id = R.id.tv_intruder_subtitle;
      TextView tvIntruderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIntruderSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_intruder_title;
      TextView tvIntruderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIntruderTitle == null) {
        break missingId;
      }

      id = R.id.tv_lock_subtitle;
      TextView tvLockSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLockSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_lwp_subtitle;
      TextView tvLwpSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLwpSubtitle == null) {
        break missingId;
      }

      id = R.id.tvMiUserGuide;
      TextView tvMiUserGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvMiUserGuide == null) {
        break missingId;
      }

      id = R.id.tv_sec_subtitle;
      TextView tvSecSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_sec_title;
      TextView tvSecTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecTitle == null) {
        break missingId;
      }

      id = R.id.tv_sound_subtitle;
      TextView tvSoundSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundSubtitle == null) {
        break missingId;
      }

      id = R.id.tvUnInstallGuid;
      TextView tvUnInstallGuid = ViewBindings.findChildViewById(rootView, id);
      if (tvUnInstallGuid == null) {
        break missingId;
      }

      id = R.id.tv_vibration_subtitle;
      TextView tvVibrationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVibrationSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_Wallpaper_subtitle;
      TextView tvWallpaperSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWallpaperSubtitle == null) {
        break missingId;
      }

      // Last required lookup. Getting past it means all 69 ids resolved and no break was taken.
      id = R.id.tv_Wallpaper_title;
      TextView tvWallpaperTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWallpaperTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of another class fails with a
      // ClassCastException even after every child was found. The locals follow the constructor's
      // parameter order.
      return new ActivitySettingsBinding((LinearLayout) rootView, appCenter, checkGesture,
          checkLivewallpaper, checkLock, checkRelEmergency, checkSound, image0, image1, image13,
          image2, image3, image4, image5, imageGesuture, imageGesuture1, imageSec, ivRemoveAds,
          ivShareApp, llClockItem, llCreateGesture, llDoubleTap, llIntruderItem, llMiUserGuide,
          llUnInstallGuide, llWallpaperItem, relClock, relCreateGesture, relDisablesystem,
          relIntruder, relPreviewlock, relSecurity, relWallpaper, rlDoubleTap, rlEnableLockScreen,
          rlEnableSound, rlEnableVibration, rlMiUserGuide, rlUnInstallGuide, switchOffDoubleTap,
          switchOffGesture, switchOffLock, switchOffSound, switchOffVibration, switchOnDoubleTap,
          switchOnGesture, switchOnLock, switchOnSound, switchOnVibration, textView, textView2,
          toolbar, tvClockTitle, tvCreateGestureTitle, tvDoubleTapTitle, tvEmergencySubtitle,
          tvGestureSubtitle, tvGestureSubtitle1, tvIntruderSubtitle, tvIntruderTitle, tvLockSubtitle,
          tvLwpSubtitle, tvMiUserGuide, tvSecSubtitle, tvSecTitle, tvSoundSubtitle, tvUnInstallGuid,
          tvVibrationSubtitle, tvWallpaperSubtitle, tvWallpaperTitle);
    }
    // Reached only through a break. getResourceName turns the integer id into its full name in the
    // form package:id/entry, so a missing check_lock gives a message ending in id/check_lock.
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends that name to the fixed prefix. The exception type is NullPointerException
    // even though nothing null was dereferenced, so a caller catching it sees the same type as a
    // real null access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
