package com.welridor.lock.screen.letter.signature.pattern.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import com.welridor.lock.screen.letter.signature.pattern.other.SettingsUtils

/**
 * Listens for the screen going on and off through Receiver, which starts this service again with
 * "screen_state". When the screen went off with the lock enabled, ScreenLockService is told to
 * show the lock ("SCREEN_OFF", then "SHOW_LOCK").
 */
class UpdateService : Service() {

    private var mReceiver: Receiver? = null

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        val filter = IntentFilter(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        mReceiver = Receiver()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(mReceiver, filter)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.getBooleanExtra("screen_state", false) == true
            && SettingsUtils.getBoolean("KEY_ENABLE_LOCKSCREEN", false)
        ) {
            sendBroadcast(Intent("SCREEN_OFF").setPackage(packageName))
            sendBroadcast(Intent("SHOW_LOCK").setPackage(packageName))
        }
        return START_STICKY
    }

    override fun onDestroy() {
        unregisterReceiver(mReceiver)
        super.onDestroy()
    }
}
