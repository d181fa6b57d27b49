/*
 * Keeps a signature lock alive in the background and drives it from broadcasts. onCreate builds
 * the lock around mLockerService and registers LockControllerReceiver for four actions.
 * onStartCommand passes each start intent to the lock. The receiver turns screen and show/hide
 * broadcasts into lock calls, using the shared isVisible flag so that repeated requests act only
 * once. onDestroy stops the lock and unregisters the receiver.
 */
package com.welridor.lock.screen.letter.signature.pattern.services

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import android.util.Log
import com.welridor.lock.screen.letter.signature.pattern.activity.LockScreenActivity
import com.welridor.lock.screen.letter.signature.pattern.views.ServiceLayout

class ScreenLockService : Service() {

    private var mBroadcastReceiver: BroadcastReceiver? = null

    private var mSignatureLock: SignatureLock? = null

    companion object {
        /**
         * Shared show state: SHOW_LOCK acts only while it is false and HIDE_LOCK only while it is
         * true. onDestroy clears it.
         */
        var isVisible: Boolean = false
    }

    interface ILockerService {
        fun getContext(): Context?
        fun onUnlock()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()

        Log.e("YYYYYYYY", "onCreate: ====> ScreenLockService " )

        mSignatureLock = SignatureLockImpl(mLockerService)

        val mIntentFilter = IntentFilter()
        mIntentFilter.addAction("HIDE_LOCK")
        mIntentFilter.addAction("SHOW_LOCK")
        // ACTION_SCREEN_ON is delivered only to receivers registered at runtime, so it must be in
        // this filter rather than in the manifest. "SCREEN_OFF" is a plain custom action string.
        mIntentFilter.addAction(Intent.ACTION_SCREEN_ON)
        mIntentFilter.addAction("SCREEN_OFF")

        mBroadcastReceiver = LockControllerReceiver()
        // On Android 13 and later, RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of
        // this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBroadcastReceiver, mIntentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(mBroadcastReceiver, mIntentFilter)
        }
    }

    override fun onDestroy() {
        Log.e("ScreenLock", "onDestroy: ScreenLockService")
        isVisible = false
        if (mSignatureLock != null) {
            mSignatureLock!!.onStop(false)
            mSignatureLock = null
        }

        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver)
        }
        super.onDestroy()
    }

    /**
     * Rebuilds the lock if none exists, then forwards the intent. With START_STICKY the system may
     * restart the service after a kill and pass a null intent, so onStart can see null.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (mSignatureLock == null) {
            mSignatureLock = SignatureLockImpl(mLockerService)
        }
        mSignatureLock!!.onStart(intent)
        return Service.START_STICKY
    }

    /**
     * Set when the service object is constructed, so it is ready before onCreate passes it to
     * SignatureLockImpl.
     */
    private val mLockerService: ILockerService = object : ILockerService {
        override fun getContext(): Context? {
            return applicationContext
        }

        override fun onUnlock() {
            Log.e("Success", "onGestureEnded: Success")
            // Finishes the lock screen only when LockScreenActivity has a live reference stored.
            if (LockScreenActivity.activity != null) {
                Log.e("Success", "onGestureEnded: unlock")
                LockScreenActivity.activity!!.finish()
            }
        }
    }

    inner class LockControllerReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts that arrive before onCreate or after onDestroy are ignored.
            if (mSignatureLock == null) {
                return
            }
            val action = intent.action!!
            Log.e("Alex", "onReceive: "+action )
            when (action) {
                Intent.ACTION_SCREEN_ON -> {
                    Log.e("actionCheck", "onReceive: android.intent.action.SCREEN_ON")
                    // Each screen-on or SCREEN_OFF broadcast resets the failed-attempt count to
                    // zero.
                    ServiceLayout.wrongCount = 0
                    if (mSignatureLock != null) {
                        mSignatureLock!!.onScreenOn()
                    }
                    return
                }
                "HIDE_LOCK" -> {
                    Log.e("action", "onReceive: BROADCAST_HIDE_LOCK")
                    // A second HIDE_LOCK in a row does nothing, because the first one sets
                    // isVisible to false.
                    if (isVisible) {
                        mSignatureLock!!.hide()
                        isVisible = false
                    }
                    return
                }
                "SCREEN_OFF" -> {
                    ServiceLayout.wrongCount = 0
                    Log.e("actionCheck", "onReceive: screen lock thy gyi")
                    return
                }
                "SHOW_LOCK" -> {
                    Log.e("action", "onReceive: BROADCAST_SHOW_LOCK")
                    if (!isVisible) {
                        mSignatureLock!!.show()
                        isVisible = true
                    }
                    return
                }
                else -> {
                }
            }
            if (mSignatureLock == null) {
                mSignatureLock = SignatureLockImpl(mLockerService)
                mSignatureLock!!.onStart(intent)
            }
        }
    }
}
