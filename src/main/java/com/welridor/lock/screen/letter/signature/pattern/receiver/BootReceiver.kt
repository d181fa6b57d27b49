/*
 * Restarts the double-tap services from a broadcast according to saved settings. onReceive reads
 * two flags from SharedPrefsClass and starts DoubleTapLockService, DoubleTapUnLockService, or
 * both, each independently of the other. The intent's action is never checked, so any broadcast
 * delivered to this receiver causes the same restarts.
 */
package com.welridor.lock.screen.letter.signature.pattern.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.welridor.lock.screen.letter.signature.pattern.common.SharedPrefsClass
import com.welridor.lock.screen.letter.signature.pattern.services.DoubleTapLockService
import com.welridor.lock.screen.letter.signature.pattern.services.DoubleTapUnLockService

class BootReceiver : BroadcastReceiver() {
    val TAG: String = BootReceiver::class.java.simpleName
    override fun onReceive(context: Context, intent: Intent) {
        Log.e(TAG, "onReceive: Boot receiver:Boot completed!!!")
        if (SharedPrefsClass.getTapServiceLockStatus(context)) {
            Log.e(TAG, "onReceive: getTapServiceLockStatus:DT -- Lock Service")
            context.startService(Intent(context, DoubleTapLockService::class.java))
        }
        if (SharedPrefsClass.getTapServiceUnLockStatus(context)) {
            Log.e(TAG, "onReceive: getTapServiceUnLockStatus:DT -- UnLock Service")
            context.startService(Intent(context, DoubleTapUnLockService::class.java))
        }
    }
}
