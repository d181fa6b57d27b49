/*
 * Opens a full-screen window that is flagged to show over the keyguard and turn the screen on,
 * then starts ScreenLockService with the action "PREVIEW_LOCK". Below Android M, or when overlay
 * drawing is already allowed, the service starts at once. Otherwise the user is sent to the system
 * overlay-permission screen. onActivityResult then starts the service if permission was granted,
 * or shows a toast if not. The companion `activity` field exposes the current instance to other
 * code.
 */
package com.welridor.lock.screen.letter.signature.pattern.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.welridor.lock.screen.letter.signature.pattern.services.ScreenLockService

class LockScreenActivity : AppCompatActivity() {
    private val mTag = LockScreenActivity::class.java.simpleName
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("LockScreenActivity", "onCreate: ")
        // All of the window feature and flag changes are made before any content is attached, and
        // requestWindowFeature must come before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_FULLSCREEN
                    or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        )
        // Publishes this instance through the companion field; onDestroy clears it again.
        activity = this
        window.attributes.screenBrightness = -10.0f
        addOverlay()
    }

    /**
     * Every branch starts the same service except the one missing permission, which defers the
     * start to onActivityResult.
     */
    fun addOverlay() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startService(
                Intent(
                    this,
                    ScreenLockService::class.java
                ).setAction("PREVIEW_LOCK")
            )
        } else if (!Settings.canDrawOverlays(this)) {
            // The "package:" URI opens the overlay setting for this app specifically.
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse(
                    "package:"
                            + packageName
                )
            )
            startActivityForResult(intent, REQUEST_CODE_MANAGE_OVERLAY_PERMISSION)
        } else {
            startService(
                Intent(
                    this,
                    ScreenLockService::class.java
                ).setAction("PREVIEW_LOCK")
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("LockScreenActivity", "LockScreenActivity onDestroy: ")
        finish()
        // The identity check keeps an older instance's onDestroy from clearing a newer instance
        // that has already replaced it.
        if (activity === this) activity = null
    }

    override fun onResume() {
        super.onResume()
        Log.e(mTag, "onResume: ")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The SDK check mirrors addOverlay, because Settings.canDrawOverlays exists only from M
        // onward.
        if (requestCode == REQUEST_CODE_MANAGE_OVERLAY_PERMISSION && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Toast.makeText(
                    this,
                    "ACTION_MANAGE_OVERLAY_PERMISSION Permission Denied",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                startService(
                    Intent(
                        this,
                        ScreenLockService::class.java
                    ).setAction("PREVIEW_LOCK")
                )
            }
        }
    }

    companion object {
        /**
         * The request code that onActivityResult matches against the overlay-settings screen it
         * launched.
         */
        const val REQUEST_CODE_MANAGE_OVERLAY_PERMISSION = 15

        /**
         * Holds the most recent instance of this activity, assigned in onCreate and cleared in
         * onDestroy.
         */
        var activity: Activity? = null
    }
}
