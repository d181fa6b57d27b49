/*
 * Keeps the hint pulsing between full and 70% opacity for as long as it is attached to a window,
 * and clears the animation on detach so it does not keep running.
 */
package com.welridor.lock.screen.letter.signature.pattern.views

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView

/**
 * The "slide to unlock" hint of layout_viewpager: it pulses while it is on screen.
 */
class SlideTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextView(context, attrs) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each fade takes one second and then reverses, repeating without end, so one full cycle
        // from 1 to 0.7 and back to 1 takes two seconds.
        val pulse = AlphaAnimation(1f, 0.7f)
        pulse.duration = 1000
        pulse.repeatMode = Animation.REVERSE
        pulse.repeatCount = Animation.INFINITE
        startAnimation(pulse)
    }

    override fun onDetachedFromWindow() {
        clearAnimation()
        super.onDetachedFromWindow()
    }
}
