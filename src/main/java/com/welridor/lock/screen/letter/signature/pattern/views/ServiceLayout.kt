package com.welridor.lock.screen.letter.signature.pattern.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Root of layout_service_lockscreen, the lock-screen overlay. wrongCount counts the wrong
 * gestures and PINs since the screen last went off or on.
 */
class ServiceLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        var wrongCount: Int = 0
    }
}
