/*
 * Holds app-wide mutable values: a colour starting white and two sizes starting at zero.
 */
package com.welridor.lock.screen.letter.signature.pattern.utils

import android.graphics.Color

object Share {
    var currentColor = Color.WHITE
    var height: Int = 0
    var width: Int = 0

    var IS_APP_IN_BACKGROUND = "is_app_in_background"

}
