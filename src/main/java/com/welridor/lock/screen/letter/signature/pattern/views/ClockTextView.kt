package com.welridor.lock.screen.letter.signature.pattern.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * One part of a clock style (hours, minutes, am/pm, date or day); its ClockView sets the text.
 */
class ClockTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextView(context, attrs)
