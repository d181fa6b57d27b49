package com.welridor.lock.screen.letter.signature.pattern.rateandfeedback

import android.content.Context

/** Whether the rate dialog was dismissed on exit during this launch. */
class ExitSPHelper(context: Context) {

    private val prefs = context.getSharedPreferences("exit_prefs", Context.MODE_PRIVATE)

    val isDismissed: Boolean
        get() = prefs.getBoolean(KEY_DISMISSED, false)

    fun saveDismissed(dismissed: Boolean) {
        prefs.edit().putBoolean(KEY_DISMISSED, dismissed).apply()
    }

    private companion object {
        const val KEY_DISMISSED = "is_dismissed"
    }
}
