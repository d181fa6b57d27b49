package com.welridor.lock.screen.letter.signature.pattern.services

import android.content.Intent

/**
 * The lock screen driven by ScreenLockService.
 */
interface SignatureLock {
    /** Called for every start of the service; "PREVIEW_LOCK" shows the lock at once. */
    fun onStart(intent: Intent?)

    /** Removes the lock; with isUnlock true it was unlocked by the user. */
    fun onStop(isUnlock: Boolean)

    fun onScreenOn()

    fun show()

    fun hide()
}
