package com.welridor.lock.screen.letter.signature.pattern.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * An empty screen. While it exists, activity_instance points at it, and DoubleTapLockService
 * counts touches as taps on the home screen.
 */
class ActivityBlank : AppCompatActivity() {

    companion object {
        @JvmField
        var activity_instance: ActivityBlank? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity_instance = this
    }

    override fun onDestroy() {
        super.onDestroy()
        activity_instance = null
    }
}
