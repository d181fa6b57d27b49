package com.welridor.lock.screen.letter.signature.pattern.services

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import com.welridor.lock.screen.letter.signature.pattern.other.SettingsUtils

/**
 * Keeps ScreenLockService running while the lock is enabled: on the "ENABLED"/"DISABLED"
 * broadcasts and on every start it follows KEY_ENABLE_LOCKSCREEN, which is written off only once
 * the switch-off is verified, so a cancelled switch-off keeps the lock in either order.
 */
class LockStateService : Service() {

    private val mStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            followLockSetting()
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        val filter = IntentFilter("ENABLED")
        filter.addAction("DISABLED")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mStateReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(mStateReceiver, filter)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        followLockSetting()
        return START_STICKY
    }

    override fun onDestroy() {
        unregisterReceiver(mStateReceiver)
        super.onDestroy()
    }

    private fun followLockSetting() {
        val lock = Intent(this, ScreenLockService::class.java)
        if (SettingsUtils.getBoolean("KEY_ENABLE_LOCKSCREEN", false)) {
            startService(lock)
        } else {
            stopService(lock)
        }
    }
}
