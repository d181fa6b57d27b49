/*
 * Turns the sticky battery broadcast into a whole-number charge percentage, or 0 when no broadcast
 * is returned.
 */
package com.example.jdrodi.utilities

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

fun getBatteryPercentage(mContext: Context): Int {

    val batteryStatus = getBatteryStatusIntent(mContext)
    return if (batteryStatus != null) {
        val level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        // Scale is made a float so level 45 over scale 100 gives 0.45, then 45, rather than
        // integer division's 0.
        val scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        ((level / scale.toFloat()) * 100).toInt()
    } else {
        0
    }
}


// Reads the sticky battery broadcast without registering a real receiver
private fun getBatteryStatusIntent(context: Context): Intent? {
    return context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
}
