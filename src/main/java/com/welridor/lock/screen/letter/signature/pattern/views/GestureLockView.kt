package com.welridor.lock.screen.letter.signature.pattern.views

import android.content.Context
import android.content.Intent
import android.gesture.Gesture
import android.gesture.GestureLibraries
import android.gesture.GestureOverlayView
import android.util.AttributeSet
import com.welridor.lock.screen.letter.signature.pattern.activity.GestureLockActivity
import java.io.File

/**
 * The gesture pad of layout_signature. A drawn gesture is recognised against
 * filesDir/gesture.lock: the lock gesture gives onUnlock(null), an app's gesture (stored under
 * the app's package name) gives onUnlock with that app's launch intent, anything else onWrong.
 */
class GestureLockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : GestureOverlayView(context, attrs), GestureOverlayView.OnGesturePerformedListener {

    var onUnlock: ((Intent?) -> Unit)? = null
    var onWrong: (() -> Unit)? = null

    init {
        addOnGesturePerformedListener(this)
    }

    override fun onGesturePerformed(overlay: GestureOverlayView, gesture: Gesture) {
        val library = GestureLibraries.fromFile(File(context.filesDir, "gesture.lock"))
        val best = if (library.load()) library.recognize(gesture).firstOrNull() else null
        if (best == null || best.score <= GestureLockActivity.MIN_SCORE) {
            onWrong?.invoke()
        } else if (best.name == GestureLockActivity.LOCK_GESTURE_NAME) {
            onUnlock?.invoke(null)
        } else {
            onUnlock?.invoke(context.packageManager.getLaunchIntentForPackage(best.name))
        }
    }
}
