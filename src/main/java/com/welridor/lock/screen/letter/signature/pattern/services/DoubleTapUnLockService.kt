/*
 * Covers the whole screen with an overlay that shows a drawable, and takes it away after two
 * touches close together. onCreate sets the shared isUnlockEnabled flag and adds the view. onTouch
 * watches for the double tap and calls stopSelf, which leads to onDestroy removing the view and
 * clearing the flag. START_STICKY asks the system to recreate the service if it is killed.
 */
package com.welridor.lock.screen.letter.signature.pattern.services

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.WindowManager
import android.widget.LinearLayout
import com.welridor.lock.screen.letter.signature.pattern.R

class DoubleTapUnLockService : Service(), OnTouchListener {

    // Time of the last touch event, used to detect a double tap
    private var lastTouchTime: Long = 0
    private var view: View? = null
    private var windowManager: WindowManager? = null

    private fun createLayoutParams(): WindowManager.LayoutParams {
        val layoutParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR
        // From API 26, overlays must use TYPE_APPLICATION_OVERLAY; TYPE_TOAST is kept below that.
        layoutParams.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_TOAST
        layoutParams.screenBrightness = 0.0f
        layoutParams.alpha = 1.0f
        // The window never takes key focus, but it still receives touches.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        layoutParams.format = PixelFormat.TRANSLUCENT
        return layoutParams
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()

        isUnlockEnabled = true
        Log.e("UnloCk", "onCreate: UnloCk Screen")

        view = LinearLayout(this)
        view!!.setBackgroundResource(R.drawable.icon_tnm)
        view!!.setOnTouchListener(this)

        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        windowManager!!.addView(view, createLayoutParams())
    }

    override fun onDestroy() {
        // The view is only removed if the window manager was obtained.
        if (windowManager != null) {
            windowManager!!.removeView(view)
        }

        isUnlockEnabled = false
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_STICKY
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        Log.e("Botahd", "onTouch: DoubleTapUnlockService")
        // The gap is measured from the last event of any kind, because every other event goes to
        // the else branch. Example: down at 1000 stores 1000, up at 1080 stores 1080, and a down
        // at 1250 gives 170 ≤ 300, so the service stops.
        if (motionEvent.action == MotionEvent.ACTION_DOWN && System.currentTimeMillis() - lastTouchTime <= 300) {
            // Resetting to 0 stops a further down event from counting as another double tap.
            lastTouchTime = 0
            stopSelf()
        } else {
            lastTouchTime = System.currentTimeMillis()
        }
        // Returning true consumes every touch, so nothing beneath the overlay receives it.
        return true
    }

    companion object {
        /**
         * Volatile makes writes from the service visible to other threads that read the flag.
         */
        @Volatile
        var isUnlockEnabled: Boolean = false

        @SuppressLint("StaticFieldLeak")
        private val cachedContext: Context? = null
    }
}
