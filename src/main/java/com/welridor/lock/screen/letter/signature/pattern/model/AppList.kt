package com.welridor.lock.screen.letter.signature.pattern.model

import android.graphics.drawable.Drawable

/**
 * One launcher entry shown in SetGestureActivity: its label, icon and package name.
 */
class AppList(
    val app_name: String,
    val app_icon: Drawable,
    val packagename: String
)
